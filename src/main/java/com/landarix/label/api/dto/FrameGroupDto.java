/*
 * Groups label frames under one name; frameList holds the FrameDto entries.
 */
package com.landarix.label.api.dto;

import java.util.List;

public class FrameGroupDto {
    public String labelFrameGroupName;
    public List<FrameDto> frameList;
}
