/*
 * Turns recorded file I/O operations and SQL executions into comma-separated text rows, each ended
 * by CRLF. The sealed Meta base lets callers hold either kind and write it through metaSerialize
 * from MetaSerializable. Line breaks in stacks and extra info are flattened so each record fills
 * exactly one row.
 */
package com.tencent.qapmsdk.iocommon

import com.tencent.qapmsdk.MetaSerializable

sealed class Meta: MetaSerializable {
    data class IOMeta(val path: String,
                      val fileSize: Long, val opCnt: Int,
                      val bufferSize: Long, val opCostTime: Long,
                      val opType: Int,
                      val opSize:Long,
                      val threadName: String, val processName: String,
                      val stack: String, val timeStamp: Long): Meta() {
        override fun metaSerialize(): String {
            // Column order is path, process, thread, six counters, stack, timestamp.
            val sb = StringBuffer(256)
            sb.append(path).append(",")
            sb.append(processName).append(",")
            sb.append(threadName).append(",")

            // opType 1 fills the first three counter columns, opType 2 the last three
            when(opType)
            {
                // With opCnt 3, opSize 4096 and opCostTime 12, this branch writes 0,0,0,3,4096,12,
                // so the counters of both types land in fixed columns.
                2 ->
                    sb.append(0).append(",").append(0).append(",").append(0).append(",")
                            .append(opCnt).append(",").append(opSize).append(",").append(opCostTime).append(",")
                1 ->
                    sb.append(opCnt).append(",").append(opSize).append(",").append(opCostTime).append(",")
                            .append(0).append(",").append(0).append(",").append(0).append(",")
                else ->
                    sb.append(0).append(",").append(0).append(",").append(0).append(",").append(0).append(",").append(0).append(",").append(0).append(",")
            }

            // A stack "a\nb" is written as "a -> b", keeping every frame inside one row.
            sb.append(stack.replace("\n", " -> ")).append(",").append(timeStamp).append("\r\n")
            return sb.toString()
        }

    }

    data class DBMeta (val processName:String, val threadName:String, val dbPath:String,
                           val table:String, val sql:String,
                           val explain: String, val extInfo:String,
                           val sqlTimeCost:Long, val createTime: Long) :Meta() {
        override fun metaSerialize(): String {
            val sb = StringBuffer(256)
            // Here createTime leads. Commas inside the quoted SQL become '#', so "SELECT a,b" is
            // written as "SELECT a#b".
            sb.append(createTime).append(",").append(dbPath).append(",")
                    .append(processName).append(",").append(threadName)
                    .append(",").append(sqlTimeCost).append(",").append("\"").append(sql.replace(",","#"))
                    .append("\",").append(explain).append(",").append(extInfo.replace("\n", " -> "))
                    .append("\r\n")

            return sb.toString()

        }

    }
}
