/*
 * Wraps a single image URL as a kotlinx-serializable request body with a fixed serial name.
 */
package com.example.signinapp.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.signinapp.data.DefaultDataRepository.addCarouselImage.BannerReq")
data class BannerReq(val url: String)
