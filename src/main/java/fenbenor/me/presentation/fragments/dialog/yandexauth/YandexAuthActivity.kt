package fenbenor.me.presentation.fragments.dialog.yandexauth

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The Yandex ID sign-in that the sign-in buttons start for a result (RESULT_OK once the user is signed in). Its
 * sign-in goes through the Yandex ID SDK, a stand-in here in which nobody can sign in, and only the end of its
 * steps is in the tree (SuspendBlock2 case 20: the exchange, then RESULT_OK), so it closes at once, cancelled.
 */
class YandexAuthActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
