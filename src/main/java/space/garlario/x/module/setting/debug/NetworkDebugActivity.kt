/*
 * Lists recorded HTTP calls read from files in the "api_logger" directory. When LogAdapter is
 * built, it takes up to 15 of the newest files whose names start with "apiRecord" and loads them
 * oldest first. Each line becomes a LogEntry that is added to the front of a LinkedList, so the
 * newest line of the newest file ends up at position 0. Tapping a row shows its pretty-printed
 * response in an overlay panel, and long-pressing it copies its curl command. copyResponse copies
 * whatever the overlay shows; closeResponse or the back key hides the overlay.
 */
package space.garlario.x.module.setting.debug

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import app.util.DisplayUtils
import app.util.PathUtils
import app.util.Toaster
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import space.garlario.x.R
import space.garlario.x.widget.CustomTitleBarItem
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Arrays
import java.util.LinkedList

@Route(path = "/user/center/setting/net_debug")
class NetworkDebugActivity : Activity() {
    
    /**
     * For init markers and malformed lines curlCmd is empty, so requestBody is empty and the row
     * shows only timeAndUrl.
     */
    internal class LogEntry(val timeAndUrl: String, val curlCmd: String, val prettyResponse: String) {
        val requestBody: String
            get() {
                // The body is the first space-delimited token after " --data-binary ". For
                // example, "curl -X POST --data-binary {\"a\":1} URL" gives {"a":1}. A body that
                // contains spaces is cut at the first space, and a command without the flag yields
                // "".
                val list = curlCmd.split(" --data-binary ")
                return if (list.size > 1) list[1].split(" ")[0] else ""
            }
    }
    
    
    internal class LogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    
    /**
     * It is an inner class so it can reach the activity's views, context and clipboard service.
     */
    internal inner class LogAdapter : RecyclerView.Adapter<LogViewHolder>() {
        
        /**
         * A LinkedList so loadLogFile can add each entry at the front cheaply.
         */
        val logs = LinkedList<LogEntry>()
        
        override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
            val item = holder.itemView
            val tv = item.findViewById<TextView>(R.id.text_title)
            val logEntry = logs[position]
            val tempUrl: String? = logEntry.timeAndUrl
            val tempRequestBody: String = logEntry.requestBody
            // When a request body was found, it is shown after a Chinese label following the time
            // and URL; otherwise only the time and URL are shown.
            tv.text = if (tempRequestBody.isNotEmpty()) "$tempUrl 所传参数为 $tempRequestBody" else tempUrl
            
            tv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Shows the overlay panel, which stays visible until closeResponse or the back
                    // key hides it.
                    this@NetworkDebugActivity.findViewById<LinearLayout>(ViewIds.layout_response_in_network_debug).visibility =
                        View.VISIBLE
                    this@NetworkDebugActivity.findViewById<TextView>(ViewIds.text_response_in_network_debug).apply {
                        text = logEntry.prettyResponse
                    }
                }
            })
            
            // Returning true consumes the long press, so the tap handler does not also open the
            // overlay.
            tv.isLongClickable = true
            tv.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // 创建普通字符型ClipData
                    val mClipData: ClipData = ClipData.newPlainText("TeamUp", logEntry.curlCmd)
                    // 将ClipData内容放到系统剪贴板里。
                    clipboardManager.setPrimaryClip(mClipData)
                    Toaster.showToast("已将结果复制到剪贴板")
                    return true
                }
            })
        }
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
            return LogViewHolder(
                DisplayUtils.inflateView(this@NetworkDebugActivity, R.layout.item_net_debug_text)
            )
        }
        
        override fun getItemCount(): Int {
            return logs.size
        }
        
        init {
            // Builds the list once, synchronously, when the adapter is constructed in onCreate; if
            // the directory is missing, the list stays empty.
            val apiLogDirPath = PathUtils.getDirPath(this@NetworkDebugActivity, "api_logger")
            val dir = File(apiLogDirPath)
            val logFiles = mutableListOf<File>()
            if (dir.isDirectory) {
                val fileSortedByModifiedTime = run {
                    val files = dir.listFiles()!!
                    // FileTimeComparator puts the newest files first.
                    Arrays.sort(files, FileTimeComparator)
                    files
                }
                for (file in fileSortedByModifiedTime) {
                    if (file.isFile && file.name.startsWith("apiRecord")) {
                        logFiles.add(file)
                        // Files that are not regular files or don't match the prefix do not count
                        // toward the 15.
                        if (logFiles.size == 15) {
                            break
                        }
                    }
                }
                // Loads oldest first so that, with addFirst, older file A (a1, a2) and newer file
                // B (b1, b2) end up ordered b2, b1, a2, a1.
                logFiles.reverse()
                for (file in logFiles) {
                    loadLogFile(file)
                }
            }
        }
        
        /**
         * Each line is either an " init" marker or a "time and url|-|curl command|-|response" record.
         */
        private fun loadLogFile(file: File) {
            try {
                val inputStream = FileInputStream(file.absolutePath)
                val inputStreamReader = InputStreamReader(inputStream)
                val bufferedReader = BufferedReader(inputStreamReader)
                var line: String?
                line = bufferedReader.readLine()
                while (line != null) {
                    // An init marker uses the whole line as both the title and the response.
                    if (line.contains(" init")) {
                        logs.addFirst(LogEntry(line, "", line))
                    } else {
                        // The pattern is a regex matching the literal separator "|-|".
                        val logArr = TextUtils.split(line, "\\|-\\|")
                        // Any line that does not split into exactly three parts keeps its raw text
                        // as the response, so tapping the error row shows it.
                        if (logArr.size != 3) {
                            logs.addFirst(LogEntry("error formatting log , click to review", "", line))
                        } else {
                            logs.addFirst(LogEntry(logArr[0], logArr[1], prettyPrintJson(logArr[2])))
                        }
                    }
                    line = bufferedReader.readLine()
                }
                bufferedReader.close()
            } catch (e: IOException) {
                // An IOException stops only this file; entries already read stay in the list, and
                // the init loop goes on to the next file.
                e.printStackTrace()
            }
        }
        
        private fun prettyPrintJson(json: String): String {
            return try {
                // Input that does not parse, or that is not a JSON object (an array, for example),
                // throws and is returned unchanged.
                val jsonObject = JsonParser().parse(json).asJsonObject
                val gson = GsonBuilder().setPrettyPrinting().create()
                gson.toJson(jsonObject)
            } catch (e: Exception) {
                json
            }
        }
    }
    
    /**
     * It compares o2 against o1, so the sort is descending by last-modified time.
     */
    private object FileTimeComparator : Comparator<File> {
        override fun compare(o1: File, o2: File): Int {
            val t1 = o2.lastModified()
            val t2 = o1.lastModified()
            return when {
                t1 < t2 -> -1
                t1 == t2 -> 0
                else -> 1
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_network_debug)
        findViewById<RecyclerView>(ViewIds.recycler_view_in_network_debug).run {
            layoutManager = LinearLayoutManager(this@NetworkDebugActivity)
            adapter = LogAdapter()
        }
        val titleBar = findViewById<CustomTitleBarItem>(ViewIds.title_bar)
        titleBar.findViewById<ImageView>(ViewIds.img_left_first).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@NetworkDebugActivity.finish()
            }
        })
    }
    
    /**
     * Hides the response overlay that a row tap opened.
     */
    fun closeResponse(view: View) {
        findViewById<LinearLayout>(ViewIds.layout_response_in_network_debug).visibility = View.GONE
    }
    
    fun copyResponse(view: View) {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val mClipData: ClipData = ClipData.newPlainText("TeamUp", findViewById<TextView>(ViewIds.text_response_in_network_debug).text)
        // 将ClipData内容放到系统剪贴板里。
        clipboardManager.setPrimaryClip(mClipData)
        Toaster.showToast("已将结果复制到剪贴板")
    }
    
    /**
     * The first back press while the overlay is visible only hides it; otherwise the default back
     * behavior runs.
     */
    override fun onBackPressed() {
        findViewById<LinearLayout>(ViewIds.layout_response_in_network_debug).apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
                return
            }
        }
        super.onBackPressed()
    }
}
