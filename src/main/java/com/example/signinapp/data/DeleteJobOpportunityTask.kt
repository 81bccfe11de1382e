/*
 * Sends an HTTP DELETE for one job to the repository's server and, only on a 200 reply, asks the
 * repository to resync its data; any exception is printed and swallowed.
 */
package com.example.signinapp.data

import java.net.HttpURLConnection
import java.net.URL

class DeleteJobOpportunityTask(private val jobId: String, private val repository: DefaultDataRepository) {
    fun execute() {
        try {
            val urlObj = URL("${repository.server}/api/jobs/$jobId")
            val conn = urlObj.openConnection() as HttpURLConnection
            conn.requestMethod = "DELETE"
            conn.connectTimeout = 2000
            conn.readTimeout = 2000
            // Reading responseCode sends the request and waits for a reply, within the two-second
            // timeouts.
            if (conn.responseCode == 200) {
                repository.syncData()
            }
            conn.disconnect()
        } catch (e: Exception) { e.printStackTrace() }
    }
}
