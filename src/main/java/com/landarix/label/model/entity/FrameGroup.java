package com.landarix.label.model.entity;

import java.util.ArrayList;
import java.util.List;

/** A tab of the frame panel. */
public class FrameGroup {
    public String name;
    public List<Frame> frameList = new ArrayList<>();
}
