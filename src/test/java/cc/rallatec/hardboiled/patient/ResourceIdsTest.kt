/*
 * Compares every int field of the id tables the code reads with the field of the same name in the
 * R class that aapt generated. A mismatch names the table and field that differ.
 */
package cc.rallatec.hardboiled.patient

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The id tables that the code reads must give the numbers that aapt gave R. */
class ResourceIdsTest {

    // AnimRes is not among them: aapt v1 keeps its type (0x01) for attributes, and the code loads animations through R.anim.
    private val tables = mapOf(
        ColorRes::class.java to R.color::class.java,
        DimenResIds::class.java to R.dimen::class.java, DrawableResIds::class.java to R.drawable::class.java,
        ViewIds::class.java to R.id::class.java, LayoutIds::class.java to R.layout::class.java,
        StringResources::class.java to R.string::class.java, StyleIds::class.java to R.style::class.java,
    )

    @Test
    fun everyDefinedResourceHasTheNumberOfItsTable() {
        var checked = 0
        for ((table, r) in tables) {
            // Only primitive int fields count. A name that R does not have is skipped rather than
            // failed, so only names present in both are compared.
            for (field in table.declaredFields.filter { it.type == Int::class.javaPrimitiveType }) {
                val generated = runCatching { r.getField(field.name).getInt(null) }.getOrNull() ?: continue
                assertEquals("${table.simpleName}.${field.name}", field.getInt(null), generated)
                checked++
            }
        }
        // Fails when almost nothing was compared, so the test cannot pass just because the table
        // names stop matching R's fields.
        assertTrue(checked > 100)
    }
}
