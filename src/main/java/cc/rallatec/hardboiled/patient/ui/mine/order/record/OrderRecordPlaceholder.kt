// Place-holder until the consultation issue brings in the order history: OrderRecordActivity.kt
// beside this file needs its adapter, paging and the order and chat screens, which are not in the
// build yet. The mine tab's orders row opens this empty screen under the same name, so that
// MineFragment compiles as written; that issue deletes this file and builds OrderRecordActivity.kt.
package cc.rallatec.hardboiled.patient.ui.mine.order.record

import androidx.appcompat.app.AppCompatActivity

class OrderRecordActivity : AppCompatActivity()
