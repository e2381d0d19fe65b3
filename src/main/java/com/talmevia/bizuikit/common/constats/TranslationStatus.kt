/*
 * Defines the translation lifecycle states with their integer codes and a one-way transition rule.
 * Lookups go through a cached code map, either throwing or nullable, and SUCCESS and FAILED are
 * terminal.
 */
package com.talmevia.bizuikit.common.constats

/**
 * 翻译状态枚举定义
 * @property value 整型状态码（0/1/2/3）
 */
enum class TranslationStatus(val value: Int) {
    UNTRANSLATED(0),// 未翻译（初始状态）
    TRANSLATING(1), // 翻译中
    SUCCESS(2),     // 翻译完成（成功）
    FAILED(3);      // 翻译完成（失败）

    /**
     * 判断当前状态是否为终态（已完成）
     */
    fun isFinalState(): Boolean = this in listOf(SUCCESS, FAILED)

    companion object {
        // 缓存映射表
        private val valueMap = TranslationStatus.entries.associateBy { it.value }

        /**
         * 按状态码查找（强制校验）
         * @throws IllegalArgumentException 当状态码非法时抛出
         */
        fun requireByValue(value: Int): TranslationStatus {
            return valueMap[value] ?: throw IllegalArgumentException("无效的翻译状态码: $value")
        }

        /**
         * 校验状态流转合法性
         */
        fun canTransition(from: TranslationStatus, to: TranslationStatus): Boolean {
            // Only forward steps pass. UNTRANSLATED may go to TRANSLATING, and TRANSLATING may go
            // to SUCCESS or FAILED. Staying in the same state, such as TRANSLATING to TRANSLATING,
            // returns false.
            return when (from) {
                UNTRANSLATED -> to == TRANSLATING
                TRANSLATING -> to in listOf(SUCCESS, FAILED)
                SUCCESS, FAILED -> false // 禁止从终态回退
            }
        }

        // Unlike requireByValue, this returns null for an unknown code such as 4.
        fun findByValue(value: Int): TranslationStatus?{
            return valueMap[value]
        }
    }
}
