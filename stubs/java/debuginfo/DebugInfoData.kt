// Stand-in for the live-chat SDK's debug information entry (vendor SDK core, not served).
package debuginfo

data class DebugInfoData(val key: String, val value: String?)
