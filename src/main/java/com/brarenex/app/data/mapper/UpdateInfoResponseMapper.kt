package com.brarenex.app.data.mapper

import com.brarenex.app.data.entity.UpdateInfoResponse
import com.brarenex.app.domain.entity.UpdateInfo

class UpdateInfoResponseMapper {
    /**
     * force_update becomes isRequired, and only the direct link of url is kept.
     */
    fun mapObject(from: UpdateInfoResponse): UpdateInfo = with(from) {
        UpdateInfo(
            version = version,
            isRequired = force_update,
            url = url.direct
        )
    }

}
