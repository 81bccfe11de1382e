package com.example.signinapp.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the descriptor stable if this class moves.
 */
@Serializable
@SerialName("com.example.signinapp.data.DefaultDataRepository.removeCarouselImage.<anonymous>.BannerReq")
data class BannerReq(val url:String)
