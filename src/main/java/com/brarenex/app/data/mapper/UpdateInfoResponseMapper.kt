package com.brarenex.app.data.mapper

import com.brarenex.app.data.entity.UpdateInfoResponse
import com.brarenex.app.domain.entity.UpdateInfo

class UpdateInfoResponseMapper {
    /**
     * force_update becomes isForceUpdate, and only the direct link of url is kept.
     */
    fun mapObject(from: UpdateInfoResponse): UpdateInfo = with(from) {
        UpdateInfo(
            version = version,
            isForceUpdate = force_update,
            directUrl = url?.direct ?: "",
            bazaarUrl = "",
            googlePlayUrl = ""
        )
    }

}
