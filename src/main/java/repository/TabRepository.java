package repository;

import com.landarix.image.ai.miti.enums.MutilBzType;
import com.landarix.image.ai.miti.enums.SceneType;
import com.landarix.image.ai.miti.model.entity.NewFeatureEntity;
import com.landarix.image.ai.miti.model.entity.TabEntity;

import java.util.ArrayList;
import java.util.List;

import com.landarix.phomemo.R;
import app.support.ResourceUtils;

/**
 * The scene tabs of the fusion screens' new-feature guide: one tab a scene (guided shoot, people,
 * pets, AR, custom), the same for every business type.
 */
public class TabRepository {

    public List<TabEntity> getTabs(MutilBzType bizType) {
        List<TabEntity> tabs = new ArrayList<>();
        for (SceneType type : SceneType.values()) {
            TabEntity tab = new TabEntity();
            tab.setId(type.getCode());
            tab.setTitle(type.getTitle());
            tab.setNewFeatureEntity(new NewFeatureEntity(ResourceUtils.getStringById(R.string.fusion_title),
                    type.getTitle(), R.drawable.home_img_fusion));
            tabs.add(tab);
        }
        return tabs;
    }
}
