/*
 * Holds one user file record: mostly Int fields, with disease, medicine, name and trauma as
 * Strings. All seventeen fields are required and non-null.
 */
package cc.rallatec.hardboiled.patient.http.response

data class QueryUserFile(
        val bear:Int,
        val birthday:Int,
        val date:Int,
        val disease:String,
        val drink:Int,
        val height:Int,
        val married:Int,
        val medicine:String,
        val morning_wood:Int,
        val name:String,
        val sexual_life:Int,
        val smoke:Int,
        val start_time:Int,
        val trauma:String,
        val uid:Int,
        val weight:Int,
        val wood_status:Int
)
