// Stand-in device: a ddmlib IDevice that prints the files it installs.
import com.android.ddmlib.IDevice
import java.lang.reflect.Proxy

fun stubDevice() = Proxy.newProxyInstance(IDevice::class.java.classLoader, arrayOf(IDevice::class.java)) { _, method, args ->
    when (method.name) {
        "installPackages" -> println("stub device installs ${args[0]}")
        "toString" -> "stub device"
        else -> null
    }
} as IDevice
