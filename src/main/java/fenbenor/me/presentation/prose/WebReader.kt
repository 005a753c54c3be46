/*
 * Shows a story's episodes one link at a time in a WebView, taking the link list from the intent,
 * with previous, next, text-size and back buttons. currentIndex picks the shown entry of links and
 * every load goes through loadPage, which reapplies the WebView settings and the text zoom. Moving
 * between episodes or leaving saves progress through trackEpisode.
 */
package fenbenor.me.presentation.prose

import android.os.Bundle
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import unnamed.HostActivity
import unnamed.ReaderWebViewClient
import unnamed.StoryProgressUtils
import unnamed.WebViewLongClickListener
import fenbenor.me.R

class WebReader : HostActivity() {

    /**
     * Index into links of the shown page; the previous and next buttons only change it while it
     * stays inside the list.
     */
    var currentIndex = 0
    var links = ArrayList<String>()
    /**
     * Text zoom percentage passed to loadPage; the first load sets it to 100.
     */
    private var textSize=0


    private lateinit var webView: WebView

    fun getWebView(): WebView {
        return webView
    }

    /**
     * zoom must be non-null because of the !! below; the settings block turns JavaScript and DOM
     * storage off, images on, and uses the default cache mode.
     */
    fun loadPage(zoom: Int?,url:String) {
        webView.webViewClient=ReaderWebViewClient(1)
        getWebView().loadUrl(url)
        getWebView().settings.javaScriptEnabled = false

        getWebView().settings.useWideViewPort = false

        getWebView().settings.loadsImagesAutomatically = true
        getWebView().settings.cacheMode = WebSettings.LOAD_DEFAULT
        /*Запрет сохранения локальных белых веб веб данных*/

        getWebView().settings.domStorageEnabled = false
        // textZoom is a percentage of normal size, so 110 draws text 10% larger than 100.
        getWebView().settings.textZoom=zoom!!
        getWebView().isVerticalScrollBarEnabled = false
        // This client, built with 0, replaces the one set at the start and stays on the view.
        getWebView().webViewClient = ReaderWebViewClient(0)
        getWebView().setOnLongClickListener(WebViewLongClickListener(0))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview_reader)

        var previousButton: MaterialButton = findViewById<MaterialButton>(R.id.wr_btnPrevious)!!
        var nextButton: MaterialButton = findViewById<MaterialButton>(R.id.wr_btnNext)!!
        var btnPlusSize: TextView = findViewById(R.id.web_button_textsize_plus)!!
        var btnMinusSize: TextView = findViewById(R.id.web_button_textsize_minus)!!
        val webTitle:TextView = findViewById(R.id.wr_story_title)!!
        webTitle.setText("${intent.getStringExtra("STORY_TITLE")}")
        webView =findViewById(R.id.webView)!!
        // При первой загрузке берём ссылки из Intent, иначе перезагружаем текущую страницу
        if(getWebView().url==null){
            textSize=100


            // Сохраняем список, переданный в Intent
            links = intent.getStringArrayListExtra("ALL_LINKS")!!
            Log.i("Asd", links[0])
            // Despite its key, STORY_URL carries the starting index into links, defaulting to 0.
            var index =intent.getIntExtra("STORY_URL",0)
            currentIndex=index
            loadPage(textSize,links[index])
        }
        else
        {
            loadPage(textSize,getWebView().url!!)
        }


        // Leaves the screen through goBack, which then saves progress for the shown index.
        findViewById<ImageButton>(R.id.button_back_wr)!!.setOnClickListener {
            goBack()
        }


        // Each tap changes the zoom by 10 points, never below 10 and with no upper bound, and
        // reloads the current link.
        btnMinusSize.setOnClickListener {
            if (textSize > 10) textSize-=10
            loadPage(textSize,links[currentIndex])

        }
        btnPlusSize.setOnClickListener {
            textSize+=10
            loadPage(textSize,links[currentIndex])
        }
        nextButton.setOnClickListener {
            // On the last link, progress is saved one past it, so with 5 links at index 4 it saves
            // 5, then the screen closes; otherwise it advances one, saves that index and loads it.
            if (currentIndex == links.size - 1) {
                trackEpisode(currentIndex + 1)
                onBackPressed()
                loadPage(textSize, "")
            } else {
                currentIndex++
                trackEpisode(currentIndex)
                val newUrl = links[currentIndex]
                loadPage(textSize,newUrl)
            }
        }

        previousButton.setOnClickListener {
            // At index 0 nothing happens; otherwise it steps back one, saves that index and loads
            // its link.
            if (currentIndex == 0) {
            } else {
                currentIndex--
                trackEpisode(currentIndex)
                val newUrl = links[currentIndex]
                loadPage(textSize,newUrl)
            }
        }
    }
    private fun goBack(){
        onBackPressed()
        trackEpisode(currentIndex)
    }
    /**
     * The story key is the START_EPISODE extra turned into text; the remaining arguments are
     * passed as a fixed 0 and three nulls.
     */
    private fun trackEpisode(currentEpisode: Int) {
        StoryProgressUtils
            .saveStoryProgress(
                "${
                    intent
                        .getStringExtra("START_EPISODE")
                }",
                currentEpisode,
                0,
                null,
                null,
                null
            )
    }

    companion object
}
