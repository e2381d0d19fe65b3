package com.landarix.phomemo.ui.ocr.model

/**
 * An OCR language choice: its shown name and the recognition engine's language code (for example "ENG").
 * Equal when both match, so the selector finds a saved choice in its list.
 */
data class LanguageBean(val language: String, val languageType: String)
