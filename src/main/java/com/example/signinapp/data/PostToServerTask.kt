/*
 * Posts a JSON body to one endpoint under the server's /api path and, on a 200 reply, decodes the
 * response as a full ServerDb snapshot that overwrites nine repository values. The signed-in user
 * is then looked up again in the new user list, so it becomes null if no id, phone or email match
 * remains. Connect and read are each limited to two seconds. Any exception is printed and
 * swallowed, so a failed request or decode leaves repository state untouched.
 */
package com.example.signinapp.data

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.decodeFromString

class PostToServerTask(private val endpoint: String, private val repository: DefaultDataRepository, private val requestBody: String) {
    fun execute() {
        try {
            val url = URL("${repository.server}/api/$endpoint")
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.connectTimeout = 2000
            conn.readTimeout = 2000
            // This must be set before writing to outputStream; the body goes out as UTF-8 bytes
            // from toByteArray.
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.outputStream.use { it.write(requestBody.toByteArray()) }
            // Reading responseCode completes the exchange, and any status other than 200 skips the
            // whole update.
            if (conn.responseCode == 200) {
                val response = conn.inputStream.bufferedReader().use { it.readText() }
                val db = repository.json.decodeFromString<ServerDb>(response)
                repository._allUsers.value = db.users
                repository._matrimonyProfiles.value = db.matrimony
                repository._notifications.value = db.announcements
                repository._carouselImages.value = db.banners
                repository._fundingCauses.value = db.fundingCauses
                repository._donations.value = db.donations
                repository._expenditures.value = db.expenditures
                repository._jobs.value = db.jobs
                repository._matrimonyInterests.value = db.matrimonyInterests
                // Re-match the signed-in user by id, then by phone, then by email
                repository._currentUser.value = repository._currentUser.value?.let { current -> 
                    db.users.find { it.id == current.id } ?: db.users.find { it.phone.isNotEmpty() && it.phone == repository._currentUser.value?.phone } ?: db.users.find { it.email.isNotEmpty() && it.email == repository._currentUser.value?.email }
                }
            }
        } catch (e: Exception) { e.printStackTrace() }
    }
}
