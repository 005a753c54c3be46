package ru.fp.sdk.corext

import android.Manifest
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import androidx.core.content.ContextCompat
import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Takes one byte, then skips as many bytes as the next entry of [skips] says,
 * and reads the collected bytes as UTF-8.
 */
internal fun assembleString(bytes: ByteArray, skips: List<Int>): String {
    // With bytes 10, 20, 30, 40 and skips [2], it keeps 10, skips 20 and 30, then keeps 40.
    val collected = ArrayList<Byte>()
    var index = 0
    var skipIndex = 0
    while (index < bytes.size) {
        collected.add(bytes[index])
        index++
        if (skipIndex < skips.size) {
            index += skips[skipIndex]
            skipIndex++
        }
    }
    // Invalid UTF-8 sequences are replaced rather than throwing.
    return String(collected.toByteArray(), Charsets.UTF_8)
}

object DeviceInfoCollector {
    @JvmField
    val rootPaths: List<String> = listOf(
        assembleString(
            byteArrayOf(
                47, -21, -66, 109, 122, 3, 110, -84, -18, 83, 15, 116, -70, 122, 47, -84, 50, 119, 3, -3, 99, 105,
                28, -47, -65, 110, -78, -7, 28, 100, 103, -71, 126, -10, 111, 4, 72, -53, -107, 119, -56, 43, 116, -29,
                115, -49, -67, 47, -46, -92, 66, -10, -32, -4, 115, -5, -48, 116, 59, -66, -16, 83, 29, -91, -56, -38,
                104, 80, 13, 97, -125, -41, 107, 114, 40, 43, 68, -75, 101, -3, -10, -94, 100, -47, 108, 42, 126, 70,
                26, -16, 111, 18, -58, 52, 84, 108, -123, -45, -81, 100, 101, 114
            ),
            listOf(2, 2, 4, 2, 2, 3, 3, 3, 4, 4, 4, 2, 2, 3, 2, 3, 4, 2, 3, 4, 3, 4, 2, 4, 3)
        )
    )

    @JvmStatic
    fun collectDeviceInfo(context: Context): DeviceInfo {
        // Like runCatching, but lets coroutine cancellation through
        fun <T> safeResult(provider: () -> T): Result<T> {
            return try {
                Result.success(provider())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }

        // A failing read and a null field both come out as null.
        fun safeString(provider: () -> String?): String? {
            return safeResult(provider).getOrNull()
        }

        // Each field is read on its own, so one failure leaves only that value null and collection
        // goes on.
        val vendor = safeString { android.os.Build.BOARD }
        val bootloader = safeString { android.os.Build.BOOTLOADER }
        val brand = safeString { android.os.Build.BRAND }
        val device = safeString { android.os.Build.DEVICE }
        val display = safeString { android.os.Build.DISPLAY }
        val fingerprint = safeString { android.os.Build.FINGERPRINT }
        val hardware = safeString { android.os.Build.HARDWARE }
        val host = safeString { android.os.Build.HOST }
        val id = safeString { android.os.Build.ID }
        // Manufacturer and model are joined by a separator built from bytes; if either read fails,
        // the whole value is null.
        val model = safeString {
            buildString {
                val separator = assembleString(byteArrayOf(32, -43, -76, 85), listOf(3))
                append(Build.MANUFACTURER, separator, Build.MODEL)
            }
        }
        val product = safeString { android.os.Build.PRODUCT }
        val radio = safeString { android.os.Build.getRadioVersion() }
        // getSerial is only attempted on API 26 and above with READ_PHONE_STATE granted; otherwise
        // serial is null and nothing is logged.
        val serial = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
            && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        ) {
            val serialResult = safeResult { android.os.Build.getSerial() }
            // A failed read is logged, serial stays null, and collection continues.
            if (serialResult.exceptionOrNull() != null) {
                SdkLogger.log(
                    assembleString(
                        byteArrayOf(
                            80, 72, -1, 2, 97, -100, 106, 114, 28, -22, -118, 97, 107, -104, 32, 109, 29, -9, 124, 73,
                            115, 31, -67, 79, 96, -66, -34, 115, 110, 35, -14, 16, 99, 37, -82, 116, 101, -107, 65
                        ),
                        listOf(3, 2, 3, 3, 4, 2, 4, 3, 3, 2)
                    ),
                    assembleString(
                        byteArrayOf(
                            103, -128, 106, -42, 101, 98, -44, -5, 116, -7, -83, 72, 32, -17, -103, -23, 110, 115,
                            -120, -68, 108, 13, 101, 23, -19, 114, 45, -69, 105, -33, -112, 99, 97, -83, 34, -116, 108, 127,
                            107, 59, 32, -72, -5, 110, 32, -83, -6, 117, -91, -121, 109, -128, 94, 98, -118, 11, -68, 101,
                            -118, -6, 114, 13, 122, 15, 12, 32, 109, -41, -31, 105, 23, 63, 59, 118, 115, 26, -14, 32, 24,
                            73, 64, 110, -75, -50, 14, 111, -76, 3, 90, -56, 116, -81, -118, -29, 32, 104, 30, -64, 112,
                            101, 114, 109, 105, 116, 116, 101, 100
                        ),
                        listOf(3, 3, 3, 4, 4, 2, 2, 3, 3, 3, 2, 3, 2, 2, 3, 2, 4, 3, 4, 2, 3, 3, 4, 3, 3)
                    ),
                    false
                )
            }
            serialResult.getOrNull()
        } else {
            null
        }
        // Any failure, including a missing service failing the cast, gives false, so false means
        // either not encrypted or unknown.
        val isEncrypted = safeResult {
            val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            val status = dpm.storageEncryptionStatus
            status == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE ||
                    status == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER
        }
            .getOrDefault(false)

        // Keeps only the paths that exist, and is null rather than an empty list when none do.
        val rootFound = rootPaths.filter { File(it).exists() }.takeIf { it.isNotEmpty() }
        // BOOT_COUNT falls back to 0; zero, a missing setting or a failed read all become null.
        val buttonClicks =
            safeResult { Settings.Global.getInt(context.contentResolver, Settings.Global.BOOT_COUNT, 0) }
                .getOrNull()?.takeIf { it > 0 }

        // The JVM default locale and the first configuration locale are read separately and may
        // differ.
        val localeTag = safeResult { Locale.getDefault().toString() }.getOrNull()

        val confLocaleTag = safeResult {
            context.resources.configuration.locales[0].toString()
        }.getOrNull()


        // Both values are StatFs byte counts for the system root directory; on failure both are
        // null.
        val (ramTotal, ramAvailable) = safeResult {
            val stat = StatFs(Environment.getRootDirectory().absolutePath)
            stat.totalBytes to stat.availableBytes
        }.getOrNull() ?: (null to null)

        val (storageTotal, storageAvailable) = safeResult {
            val state = Environment.getExternalStorageState()
            val isMounted = state == Environment.MEDIA_MOUNTED
            val isReadOnly = state == Environment.MEDIA_MOUNTED_READ_ONLY

            // Storage is measured only when external storage is mounted, read-write or read-only;
            // otherwise both values are null.
            if (isMounted || isReadOnly)
                StatFs(Environment.getExternalStorageDirectory().absolutePath).let {
                    it.totalBytes to it.availableBytes
                } else null
        }.getOrNull() ?: (null to null)

        // Arguments are positional, so this order must match the DeviceInfo constructor.
        return DeviceInfo(
            vendor,
            bootloader,
            brand,
            device,
            display,
            fingerprint,
            hardware,
            host,
            id,
            model,
            product,
            radio,
            serial,
            isEncrypted,
            rootFound,
            buttonClicks,
            localeTag,
            confLocaleTag,
            ramTotal,
            ramAvailable,
            storageTotal,
            storageAvailable,
        )
    }
}
