/*
 * Carries the recommendation A/B test strategy id, strategy name and group name, set together
 * through the constructor, and turns them into a new JSONObject.
 */
package com.landarix.sensors.model;

import androidx.annotation.NonNull;

import lombok.Getter;
import lombok.Setter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 推荐AB测试数据
 */
public class RcmdABTestData {

    /**
     *推荐-策略id
     */
    @Setter
    @Getter
    private String rcmdAbStrategyId;

    /**
     * 推荐-策略名称
     */
    @Setter
    @Getter
    private String rcmdAbStrategyName;

    /**
     *推荐-分组名称
     */
    @Setter
    @Getter
    private String rcmdAbGroupName;

    public RcmdABTestData(String rcmdAbStrategyId, String rcmdAbStrategyName, String rcmdAbGroupName) {
        this.rcmdAbStrategyId = rcmdAbStrategyId;
        this.rcmdAbStrategyName = rcmdAbStrategyName;
        this.rcmdAbGroupName = rcmdAbGroupName;
    }

    /**
     * Returns a new object on each call, or null if a put throws JSONException, so callers must
     * handle a null result. A null field leaves its key out, so the object may hold fewer than
     * three keys.
     */
    public static JSONObject getProperties(@NonNull RcmdABTestData event) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("rcmd_ab_strategy_id", event.getRcmdAbStrategyId());
            obj.put("rcmd_ab_strategy_name", event.getRcmdAbStrategyName());
            obj.put("rcmd_ab_group_name", event.getRcmdAbGroupName());
            return obj;
        } catch (JSONException e) {
            return null;
        }
    }
}
