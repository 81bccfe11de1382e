/*
 * Serializable request body that carries a single content string for an announcement.
 */
package com.example.signinapp.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.signinapp.data.DefaultDataRepository.addNotification.AnnounceReq")
internal data class AnnounceReq(val content: String)
