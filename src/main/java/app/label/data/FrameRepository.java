/*
 * Loads the label frame groups as a Single. ApiResults.toResultSingle unwraps the API response,
 * the map step turns each FrameGroupDto into a FrameGroup and each of its FrameDto entries into a
 * Frame through toFrame, and the chain is subscribed on the RxJava io scheduler.
 */
package app.label.data;

import app.api4.ApiManager;
import app.api4.ApiResults;
import app.material.api2.MaterialApi;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.landarix.label.api.dto.FrameDto;
import com.landarix.label.api.dto.FrameGroupDto;
import com.landarix.label.model.entity.Frame;
import com.landarix.label.model.entity.FrameGroup;

import java.util.ArrayList;
import java.util.List;

/** The label frames from MaterialApi, as the frame panel lists them (groups in the API's order). */
public class FrameRepository {
    /**
     * Created once per repository from ApiManager; it is public and non-final, so it can be
     * replaced before fetchFrameGroups builds its chain.
     */
    public MaterialApi api = ApiManager.createService(MaterialApi.class);

    public Single<List<FrameGroup>> fetchFrameGroups() {
        return ApiResults.toResultSingle(api.fetchFrameGroups())
                .map(result -> {
                    List<FrameGroup> groups = new ArrayList<>();
                    // Null data gives subscribers an empty list rather than an error.
                    if (result.data == null) return groups;
                    for (FrameGroupDto dto : result.data) {
                        FrameGroup group = new FrameGroup();
                        group.name = dto.labelFrameGroupName;
                        // A group whose frameList is null is still added, with no frames.
                        if (dto.frameList != null) {
                            for (FrameDto frameDto : dto.frameList) group.frameList.add(toFrame(frameDto));
                        }
                        groups.add(group);
                    }
                    return groups;
                })
                .subscribeOn(Schedulers.io());
    }

    /** Header, fill and footer pictures are the frame's left, centre and right; the scale box places the content. */
    static Frame toFrame(FrameDto dto) {
        Frame frame = new Frame();
        frame.id = dto.labelFrameId;
        frame.thumbImgUrl = dto.thumbUrl;
        frame.info.leftImgUrl = dto.headerImgUrl;
        frame.info.centerImgUrl = dto.fillImgUrl;
        frame.info.rightImgUrl = dto.footerImgUrl;
        // Without a scale box the four ratios keep the values FrameInfo starts with.
        if (dto.scale != null) {
            // Both side pictures take scale.x, so the left and right ratios are always equal.
            frame.info.leftImgRatio = dto.scale.x;
            frame.info.rightImgRatio = dto.scale.x;
            frame.info.contentTopRatio = dto.scale.y;
            frame.info.contentHeightRatio = dto.scale.h;
        }
        return frame;
    }
}
