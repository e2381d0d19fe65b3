package repository;

import com.landarix.image.ai.miti.enums.SceneType;
import com.landarix.image.ai.miti.model.entity.SelectImageGuideEntity;

import java.util.ArrayList;
import java.util.List;

import com.landarix.phomemo.R;
import app.support.ResourceUtils;

/**
 * The photo-selection guide that the fusion screens show for a scene: the scene's title over an
 * example of the photos it takes.
 */
public class SceneGuideRepository {

    public SelectImageGuideEntity getGuide(SceneType type) {
        List<SelectImageGuideEntity.GuideItem> items = new ArrayList<>();
        items.add(new SelectImageGuideEntity.GuideItem(R.drawable.guided_shoot_style, type.getTitle(),
                R.drawable.icon_right_gray));
        return new SelectImageGuideEntity(type.getTitle(), ResourceUtils.getStringById(R.string.guide_title), items);
    }
}
