// Stand-in for the Loom Guild community server, which is not to be had here: a small HTTP server
// on 127.0.0.1 (JDK's com.sun.net.httpserver) serving the API that DefaultDataRepository calls, on
// data held in memory that starts from stubs/community-db.json. Every reply is the whole ServerDb.
package stubs

import com.example.signinapp.data.*
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.Instant
import java.util.UUID
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class CommunityServer(dataFile: File = File("stubs/community-db.json")) {
    private val json = Json
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @Volatile
    var db: ServerDb = json.decodeFromString(dataFile.readText())
        private set

    val url: String get() = "http://127.0.0.1:${http.address.port}"

    init {
        http.createContext("/api/") { exchange -> exchange.use { answer(it) } }
    }

    fun start() = apply { http.start() }

    fun stop() = http.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/api/")
        val body = exchange.requestBody.bufferedReader().readText()
        val status = try {
            if (apply(exchange.requestMethod, path, body)) 200 else 404
        } catch (e: SerializationException) {
            400
        } catch (e: IllegalArgumentException) {
            400
        }
        val reply = (if (status == 200) json.encodeToString(db) else "").toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (reply.isEmpty()) -1 else reply.size.toLong())
        if (reply.isNotEmpty()) exchange.responseBody.write(reply)
    }

    /** Applies one request to the data; false for a path the API does not have. */
    @Synchronized
    private fun apply(method: String, path: String, body: String): Boolean {
        val id = UUID.randomUUID().toString()
        val now = Instant.now().toString()
        if (method == "DELETE" && path.startsWith("jobs/")) {
            db = db.copy(jobs = db.jobs.filter { it.id != path.removePrefix("jobs/") })
            return true
        }
        if (method != "POST") return false
        db = when (path) {
            "sync" -> db
            "register", "addCommunityMember" ->
                db.copy(users = db.users + json.decodeFromString<UserProfile>(body))
            "updateProfile" -> json.decodeFromString<UserProfile>(body).let { user ->
                db.copy(users = db.users.map { if (it.id == user.id) user else it })
            }
            "verifyUser" -> json.decodeFromString<VerifyReq>(body).let { req ->
                val status = if (req.approve) "Verified" else "Rejected"
                db.copy(users = db.users.map { if (it.id == req.userId) it.copy(isVerified = status) else it })
            }
            "addNotification" ->
                db.copy(announcements = db.announcements + json.decodeFromString<AnnounceReq>(body).content)
            "addCarouselImage" -> db.copy(banners = db.banners + json.decodeFromString<BannerReq>(body).url)
            "removeCarouselImage" -> db.copy(banners = db.banners - json.decodeFromString<BannerReq>(body).url)
            "updateFundingCause" -> json.decodeFromString<FundingReq>(body).let { r ->
                db.copy(fundingCauses = db.fundingCauses.map {
                    if (it.id != r.id) it else it.copy(
                        upiId = r.upiId, qrCodeUri = r.qrCodeUri, bankName = r.bankName,
                        accountNumber = r.accountNumber, bankIfsc = r.bankIfsc, accountHolder = r.accountHolder
                    )
                })
            }
            "addDonation" -> json.decodeFromString<DonationReq>(body).let { r ->
                db.copy(donations = db.donations + Donation(
                    id, r.donorName, r.amount, r.causeId, now, r.paymentMode, r.transactionRef, r.bankName, r.date, r.ifsc
                ))
            }
            "addExpenditure" -> json.decodeFromString<ExpenditureReq>(body).let { r ->
                db.copy(expenditures = db.expenditures + Expenditure(
                    id, r.causeId, r.description, r.amount, now, r.date, r.paymentMode, r.checkNumber,
                    r.transferId, r.receiptImage, r.ifsc
                ))
            }
            "addJobOpportunity" -> json.decodeFromString<JobOpportunityReq>(body).let { r ->
                db.copy(jobs = db.jobs + JobOpportunity(
                    id, r.title, r.company, r.location, r.qualification, r.salary, r.description, r.contact,
                    "Pending", now
                ))
            }
            "verifyJobOpportunity" -> json.decodeFromString<VerifyJobReq>(body).let { r ->
                val status = if (r.approve) "Approved" else "Rejected"
                db.copy(jobs = db.jobs.map { if (it.id == r.jobId) it.copy(status = status) else it })
            }
            "registerMatrimonyProfile" ->
                db.copy(matrimony = db.matrimony + json.decodeFromString<MatrimonyProfile>(body))
            "sendMatrimonyInterest" -> json.decodeFromString<InterestReq>(body).let { r ->
                db.copy(matrimonyInterests = db.matrimonyInterests +
                    MatrimonyInterest(id, r.fromUserId, r.toUserId, r.profileId, timestamp = now))
            }
            "requestInterestPhoneNumber" -> json.decodeFromString<RequestReq>(body).let { r ->
                updateInterest(r.interestId) { it.copy(phoneRequested = true) }
            }
            "approveInterestPhoneNumber" -> json.decodeFromString<ApproveReq>(body).let { r ->
                updateInterest(r.interestId) { it.copy(phoneApproved = r.approve) }
            }
            "shareMatrimonyProfile" -> json.decodeFromString<ShareReq>(body).let { r ->
                updateInterest(r.interestId) { it.copy(profileShared = r.share) }
            }
            else -> return false
        }
        return true
    }

    private fun updateInterest(interestId: String, change: (MatrimonyInterest) -> MatrimonyInterest) =
        db.copy(matrimonyInterests = db.matrimonyInterests.map { if (it.id == interestId) change(it) else it })
}
