// Stand-in for the app's backend (https://server.example/, not reachable here): a small HTTP
// server on 127.0.0.1 with real state (users, config values from stubs/backend/backend.json,
// pay orders, contracts, gold tasks, AI painting tasks) and image answers computed from the
// input photo. Payments never succeed here: only a test's own markPaid() pays an order.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import javax.imageio.ImageIO

class BackendServer private constructor(dataFile: File) {
    private val gson = Gson()
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val config = data.getAsJsonObject("config").entrySet().associate { it.key to it.value.asString }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url = "http://127.0.0.1:${server.address.port}/"

    class User(val userId: String, val oaId: String, val appCode: String, var invalidTime: String? = null, var contract: Boolean = false)
    class Order(val payOrderId: String, val userId: String, val sku: String, val payChannel: String, val fee: Int, var payedTime: String? = null)
    class TaskUser(var gold: Long = 0, var signNum: Int = 0, var fist: Boolean = true, var signIn: Boolean = false,
                   var bindWechat: Int = 0, var isWithdraw: Int = 0, var finishNum: Int = 0)

    val users = mutableListOf<User>()
    val orders = mutableListOf<Order>()
    val failures = mutableListOf<String>()
    private val taskUsers = mutableMapOf<Long, TaskUser>()
    private val paintings = mutableMapOf<Int, Pair<JsonObject, Int>>()

    init {
        server.createContext("/") { ex ->
            val result = try {
                val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                handle(ex.requestURI.path, if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject, ex)
            } catch (e: Exception) {
                Reply(500, mapOf("error" to e.toString()))
            }
            val bytes = (result.raw ?: gson.toJson(result.body).toByteArray())
            ex.responseHeaders.add("Content-Type", if (result.raw != null) result.type else "application/json")
            ex.sendResponseHeaders(result.status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    class Reply(val status: Int, val body: Any?, val raw: ByteArray? = null, val type: String = "image/png")

    private fun ok(data: Any?) = Reply(200, mapOf("code" to 0, "msg" to "success", "data" to data, "succ" to true))
    private fun fail(code: Int, msg: String) = Reply(200, mapOf("code" to code, "msg" to msg, "data" to null, "succ" to false))
    private fun aiFail(msg: String) = Reply(200, mapOf("error_code" to 222202, "error_msg" to msg))
    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    @Synchronized
    private fun handle(path: String, req: JsonObject, ex: HttpExchange): Reply {
        fun s(name: String) = req.get(name)?.takeUnless { it.isJsonNull }?.asString
        fun user() = users.find { it.userId == s("userId") }
        fun task() = taskUsers.getOrPut(req.get("userId")?.asLong ?: 0L) { TaskUser() }
        return when (path) {
            "/api/config/get" -> config[s("profileKey")]?.let { ok(mapOf("profileKey" to s("profileKey"), "profileValue" to it)) }
                ?: fail(404, "no config ${s("profileKey")}")
            "/api/user/createOrQuery" -> {
                val oaId = s("oaId") ?: return fail(400, "oaId missing")
                val u = users.find { it.oaId == oaId && it.appCode == s("appCode") }
                    ?: User("${100000 + users.size}", oaId, s("appCode") ?: "").also { users += it }
                ok(userJson(u))
            }
            "/api/user/sign" -> user()?.let { ok(if (it.contract) "1" else "0") } ?: fail(404, "user not found")
            "/api/order/bought" -> ok(orders.filter { it.userId == s("userId") && it.payedTime != null }.map {
                mapOf("payOrderId" to it.payOrderId, "payChannel" to it.payChannel, "realTotalFee" to it.fee, "payedTime" to it.payedTime)
            })
            "/api/order/create" -> {
                val u = user() ?: return fail(404, "user not found")
                val sku = s("sku") ?: ""
                val fee = data.getAsJsonObject("skuFee").get(sku)?.asInt ?: return fail(400, "unknown sku $sku")
                val o = Order("P${System.currentTimeMillis()}${orders.size}", u.userId, sku, s("payChannel") ?: "", fee)
                orders += o
                ok(mapOf("payOrderId" to o.payOrderId,
                    "payStr" to "out_trade_no=${o.payOrderId}&total_fee=$fee&subject=vip_$sku",
                    "payParam" to mapOf("appId" to "wx_stand_in", "partnerid" to "stand_in", "prepayid" to o.payOrderId,
                        "package" to "Sign=WXPay", "nonceStr" to o.payOrderId.reversed(), "timeStamp" to "${System.currentTimeMillis() / 1000}",
                        "sign" to Integer.toHexString(o.payOrderId.hashCode()))))
            }
            "/api/order/failed" -> { failures += s("content") ?: ""; ok(null) }
            "/api/user/cancelRight" -> {
                val u = users.find { it.userId == s("userId") } ?: return fail(404, "user not found")
                val had = u.contract
                u.contract = false
                ok(had)
            }
            "/ai/age" -> image(s("image"))?.let { img ->
                val age = req.get("age")?.asInt ?: 0
                Reply(200, mapOf("image" to png(map(img) { x, y, rgb -> tint(rgb, age) })))
            } ?: Reply(200, mapOf("error_msg" to "no face in image"))
            "/ai/merge" -> image(s("image"))?.let { img ->
                val seed = (s("template") ?: "").hashCode()
                Reply(200, mapOf("error_code" to 0, "error_msg" to "SUCCESS", "log_id" to System.nanoTime(), "timestamp" to System.currentTimeMillis() / 1000,
                    "result" to mapOf("merge_image" to png(map(img) { x, y, rgb -> if ((x + y) % 2 == 0) rgb else rgb xor (seed and 0xFFFFFF) }))))
            } ?: aiFail("pic not has face")
            "/ai/cartoon" -> image(s("image"))?.let { img ->
                Reply(200, mapOf("log_id" to System.nanoTime(), "image" to png(map(img) { _, _, rgb -> rgb and 0xFFC0C0C0.toInt() })))
            } ?: aiFail("pic not has face")
            "/ai/segment" -> image(s("image"))?.let { img ->
                // The person: the pixels that differ from the corner (border) colour.
                val fg = map(img) { _, _, rgb -> if (distance(rgb, img.getRGB(0, 0)) > 48) rgb else 0 }
                val px = (0 until img.height).flatMap { y -> (0 until img.width).filter { fg.getRGB(it, y) != 0 }.map { it to y } }
                if (px.isEmpty()) return aiFail("pic not has body")
                val (left, top) = px.minOf { it.first } to px.minOf { it.second }
                val (w, h) = px.maxOf { it.first } - left + 1 to px.maxOf { it.second } - top + 1
                Reply(200, mapOf("log_id" to System.nanoTime(), "foreground" to png(fg),
                    "person_info" to listOf(mapOf("width" to w, "height" to h, "left" to left, "top" to top, "score" to px.size.toDouble() / (w * h)))))
            } ?: aiFail("pic not has body")
            "/ai/paint/create" -> {
                if (s("text").isNullOrBlank()) return aiFail("text is empty")
                val id = 1000 + paintings.size
                paintings[id] = req to 0
                Reply(200, mapOf("log_id" to System.nanoTime(), "data" to mapOf("taskId" to id)))
            }
            "/ai/paint/query" -> {
                val id = req.get("taskId")?.asInt ?: 0
                val (task, polls) = paintings[id] ?: return aiFail("task not found")
                paintings[id] = task to polls + 1
                val done = polls >= data.get("paintingWaitPolls").asInt
                Reply(200, mapOf("log_id" to System.nanoTime(), "data" to mapOf("createTime" to now(), "img" to (if (done) "${url}ai/file/$id/0.png" else ""),
                    "imgUrls" to (if (done) (0..1).map { mapOf("image" to "${url}ai/file/$id/$it.png") } else emptyList<Any>()),
                    "status" to (if (done) 1 else 0), "style" to task.get("style")?.asString, "taskId" to id, "text" to task.get("text")?.asString,
                    "waiting" to (if (done) "0s" else "10s"))))
            }
            "/task/newAward" -> task().let { t ->
                Reply(200, mapOf("fist" to t.fist, "signIn" to t.signIn, "bindWechat" to t.bindWechat, "isWithdraw" to t.isWithdraw, "gold" to t.gold, "signNum" to t.signNum))
            }
            "/task/config" -> config[s("profileKey")]?.let { Reply(200, mapOf("profileKey" to s("profileKey"), "profileValue" to it)) }
                ?: Reply(404, null)
            "/task/list" -> task().let { Reply(200, listOf(mapOf("taskType" to s("taskType"), "myGold" to it.gold, "finishNum" to it.finishNum))) }
            "/task/addGold" -> task().let { t ->
                var gold = data.get("rewardGold").asInt
                if (s("source") == "2") {
                    if (t.signIn) return Reply(400, mapOf("error" to "already signed in"))
                    gold = signGold(t.signNum + 1)
                    t.signNum++
                    t.signIn = true
                }
                if (s("source") == "11") t.finishNum++
                if (s("isDouble") == "1") gold *= 2
                t.gold += gold
                t.fist = false
                Reply(200, mapOf("gold" to gold, "myGold" to t.gold))
            }
            "/task/bindWechat" -> if (s("code").isNullOrBlank()) Reply(400, null) else task().let { it.bindWechat = 1; Reply(200, mapOf("bind" to true)) }
            "/task/withdraw" -> task().let { t ->
                val fee = req.get("fee")?.asFloat ?: 0f
                val need = (fee / 100 * data.get("goldRate").asLong).toLong()
                when {
                    t.bindWechat != 1 -> Reply(400, null)
                    fee <= 10f && t.isWithdraw == 1 -> Reply(400, null)
                    need <= 0 || need > t.gold -> Reply(400, null)
                    else -> { t.gold -= need; t.isWithdraw = 1; Reply(200, mapOf("fee" to fee, "myGold" to t.gold)) }
                }
            }
            else -> if (path.startsWith("/pages/")) {
                // The legal and support pages the app's web page shows (urls.UrlConfig).
                data.getAsJsonObject("pages").get(path)?.let {
                    Reply(200, null, it.asString.toByteArray(), "text/html; charset=utf-8")
                } ?: Reply(404, null)
            } else if (path.startsWith("/ai/file/")) {
                val task = path.split("/").getOrNull(3)?.toIntOrNull()?.let { paintings[it]?.first }
                val seed = "$path ${task?.get("text")} ${task?.get("style")}".hashCode()
                val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
                for (y in 0 until 64) for (x in 0 until 64) img.setRGB(x, y, seed xor (x * 4 shl 8) xor y * 4)
                Reply(200, null, ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray())
            } else Reply(404, null)
        }
    }

    private fun signGold(day: Int): Int = gson.fromJson(config["task_list"], Array<JsonObject>::class.java)
        .firstOrNull { it.get("type").asString == "oneday_sign" && it.get("num").asString == "$day" }?.get("gold")?.asInt ?: 0

    private fun userJson(u: User): Map<String, Any?> {
        val vip = u.invalidTime != null && u.invalidTime!! > now()
        return mapOf("userId" to u.userId, "name" to "用户${u.userId}", "oaId" to u.oaId, "appCode" to u.appCode,
            "member" to if (vip) "1" else "0", "invalidTime" to u.invalidTime, "memberType" to if (vip) 1 else 0)
    }

    private fun image(base64: String?): BufferedImage? = try {
        ImageIO.read(ByteArrayInputStream(Base64.getDecoder().decode(base64 ?: "")))
    } catch (e: Exception) {
        null
    }

    private fun map(img: BufferedImage, f: (Int, Int, Int) -> Int) = BufferedImage(img.width, img.height, BufferedImage.TYPE_INT_ARGB).also {
        for (y in 0 until img.height) for (x in 0 until img.width) it.setRGB(x, y, f(x, y, img.getRGB(x, y)))
    }

    private fun tint(rgb: Int, age: Int): Int {
        val grey = (((rgb shr 16) and 0xFF) + ((rgb shr 8) and 0xFF) + (rgb and 0xFF)) / 3
        val v = (grey + (255 - grey) * age / 200).coerceIn(0, 255)
        return (rgb and 0xFF000000.toInt()) or (v shl 16) or (v shl 8) or v
    }

    private fun distance(a: Int, b: Int) = (0..16 step 8).sumOf { Math.abs(((a shr it) and 0xFF) - ((b shr it) and 0xFF)) }

    private fun png(img: BufferedImage) = Base64.getEncoder().encodeToString(ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray())

    /** A test's own call: the order is paid, its user becomes VIP and signs the renewal contract. */
    @Synchronized
    fun markPaid(payOrderId: String) {
        val o = orders.first { it.payOrderId == payOrderId }
        o.payedTime = now()
        val u = users.first { it.userId == o.userId }
        val days = data.getAsJsonObject("vipDays").get(o.sku).asLong
        u.invalidTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() + days * 86_400_000L))
        u.contract = true
    }

    fun stop() {
        server.stop(0)
        System.clearProperty(PROPERTY)
    }

    companion object {
        const val PROPERTY = "backend.url"

        /** Starts the server on a free port and points the app's base URL at it. */
        @JvmStatic
        fun start(dataFile: File = File("stubs/backend/backend.json")): BackendServer =
            BackendServer(dataFile).also { System.setProperty(PROPERTY, it.url) }
    }
}
