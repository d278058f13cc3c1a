/*
 * Maps a service response to a domain service, handing its category list to
 * CategoryResponseMapper.mapList so nested parents are converted too.
 */
package com.brarenex.app.data.mapper

import com.brarenex.app.data.entity.ServiceResponse
import com.brarenex.app.data.util.Mapper
import com.brarenex.app.domain.entity.Service

class ServiceResponseMapper(private val categoryMapper: CategoryResponseMapper) :
    Mapper<ServiceResponse, Service> {
    /**
     * The placeholder field is stored as urlPattern, and a null desc becomes an empty string;
     * other fields keep their meaning under camel-case names.
     */
    override fun mapObject(from: ServiceResponse): Service = with(from) {
        Service(
            id = id,
            name = name,
            nameEn = name_en,
            cateId = cate_id,
            desc = desc?: "",
            price = price,

            min = min,
            max = max,
            urlPattern = placeholder,
            regex = regex,
            refill = refill,
            category = categoryMapper.mapList(this.category)
        )
    }
}
