package com.landarix.textstyle.domain.enums;

/**
 * Names the four editing tools: keyboard, typeface, style and text adding.
 */
public enum ToolType {
    KEYBOARD,
    
    TEXT_TYPEFACE,
    
    TEXT_STYLE,
    
    TEXT_ADD
}
