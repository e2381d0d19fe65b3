/*
 * Keeps the material panel's shared state: the ordered group list, the per-group material caches,
 * the recent and favorite lists, and the collection series list. List view models read the caches
 * through findGroupMaterials and fill them through updateGroupMaterials. observeGroups fetches
 * groups from the network, places them behind the three default groups together with the optional
 * series subgroup, and publishes the groupList object itself through groups. seriesSubGroup only
 * affects groups placed after it is set, because appendSubGroup reads it at call time. Materials
 * get a download state from local sticker files, and matched or viewed items are saved or reported
 * through the repositories.
 */
package com.landarix.note.vm;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import app.core.AppContext;
import app.image.ImageLoader;
import app.note.config.ResourceIds;
import app.note.data.StickerRepository;
import app.rx.lifecycle.LifecycleObservables;
import app.support.ResourceUtils;
import app.tattoo.material.TattooMaterialRepository;

import callbacks.SchedulerHelper;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.material.model.entity.CollectSerialMaterial;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.NewMaterialGroup;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.yxslib.util.SystemBarUtils;

import io.reactivex.rxjava3.schedulers.Schedulers;

import notefile.NoteFiles;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.IntStream;

/**
 * Holds the material panel's groups. groupList starts with the three default groups "最近", "收藏" and
 * "HOT", followed by whatever the last appendSubGroup added. The list view models read and write
 * per-group material caches through it.
 */
public class NoteMaterialPanelViewModel extends BaseViewModel {
    /**
     * Index at which applySeriesList inserts the synthetic single-material entry, ahead of every
     * fetched series.
     */
    public static final int DEFAULT_POSITION = 0;
    public final StickerRepository repository = new StickerRepository();

    public final MutableLiveData<List<NewMaterialGroup>> groups = new MutableLiveData<>();
    public final TattooMaterialRepository dataSource = new TattooMaterialRepository();
    public final MutableLiveData<List<CollectSerialMaterial>> collectSeries = new MutableLiveData<>();
    public NewMaterialSubGroup seriesSubGroup;
    /**
     * Literal id of the synthetic first entry in collectSeries, used to tell it apart from fetched
     * series.
     */
    public final String singleSeriesId = "singleSeriesId";
    public List<NewMaterial> singleCollectMaterials = new ArrayList<>();
    public final MutableLiveData<List<NewMaterial>> singleMaterials = new MutableLiveData<>();

    /**
     * Holds the three default groups first. appendSubGroup keeps those three and replaces every
     * entry after them.
     */
    public final List<NewMaterialGroup> groupList = new ArrayList<>();

    public final List<NewMaterial> recentMaterials = new ArrayList<>();
    public final List<NewMaterial> favoriteMaterials = new ArrayList<>();

    public NoteMaterialPanelViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);

        // The defaults must be in place before any appendSubGroup call, which clears from index 3
        // onward.
        groupList.addAll(createDefaultGroups());
    }

    /**
     * 订阅合集列表
     */
    public void observeCollectSeries(LifecycleOwner lifecycleOwner) {
        //1.获取系列信息
        dataSource.loadSerialList(lifecycleOwner, this::applySeriesList);
    }

    /**
     * 更新某分类素材列表
     *
     * @param groupId      分类id
     * @param newMaterials 新的素材列表
     */
    public void updateGroupMaterials(String groupId, List<NewMaterial> newMaterials) {
        //1.检查sticker是否缓存，更新状态
        if(newMaterials != null && !newMaterials.isEmpty()){
            // Only the first group whose id equals groupId receives the list, and an unknown id
            // changes nothing. A null groupId matches the first default group, whose id is never
            // set.
            for (NewMaterial material : newMaterials) {
                if(NoteFiles.stickerExists(material.previewImage)){
                    // The state is only raised to DOWNLOADED here, never cleared, and only when
                    // the preview image's sticker file exists locally.
                    material.state = NewMaterial.STATE.DOWNLOADED;
                }
            }
        }
        //2.更新数据
        groupList.stream()
                .filter(group -> Objects.equals(group.id, groupId))
                .findFirst().ifPresent(group -> group.materialList = newMaterials);
    }

    public void setSeriesSubGroup(NewMaterialSubGroup mSeriesSubGroup) {
        this.seriesSubGroup = mSeriesSubGroup;
    }

    public void setSingleCollectMaterials(List<NewMaterial> mSingleMaterialCollectList) {
        this.singleCollectMaterials = mSingleMaterialCollectList;
    }

    /**
     * position indexes groupList directly, so an out-of-range value throws. The two default groups
     * without an id and the HOT group are never reported.
     */
    public void recordGroupView(int position){
        NewMaterialGroup group = groupList.get(position);
        if(group!=null && group.id!=null && !Objects.equals(group.id, "HOT")){
            compositeDisposable.add(dataSource.reportBuriedPoint("0", "2", group.id)
                    .subscribe(result -> { }, error -> { }));
        }
    }

    public void postSingleMaterials(List<NewMaterial> singleMaterialCollectList) {
        singleMaterials.setValue(singleMaterialCollectList);
    }

    /**
     * 从笔记中解析素材列表，找到对应的分类,绑定到素材id上
     *
     * @param materialUrlSet imageUrl
     */
    public void bindMaterialsToGroups(Set<String> materialUrlSet) {
        //1.先在最近，收藏，或全部素材中寻找，找到后存到指定的分组id中
        List<NewMaterialGroup> groupList = this.groupList;
        if (groupList == null || groupList.isEmpty()) {
            return;
        }
        List<NewMaterial> matchMaterials = new ArrayList<>();
        // Each URL takes the first material whose previewImage equals it. Groups are searched in
        // groupList order, so the default groups win over fetched ones, and the labeled break
        // moves on to the next URL. URLs that match nothing are dropped.
        for (String materialUrl : materialUrlSet) {
            searchList:
            for (NewMaterialGroup group : groupList) {
                List<NewMaterial> materialList = group.materialList;
                if (materialList != null) {
                    for (NewMaterial material : materialList) {
                        if (materialUrl.equals(material.previewImage)) {
                            // Tags the material with the group it was found in. A hit in 最近 or 收藏
                            // stores null here, since those groups have no id.
                            material.seriesId = group.id;
                            matchMaterials.add(material);
                            break searchList;
                        }
                    }
                }
            }
        }

        // matchedMaterials keeps its previous value when nothing matches. The result of the add
        // call and any error are ignored.
        if (!matchMaterials.isEmpty()) {
            matchedMaterials = matchMaterials;
            //2.添加已使用的素材
            compositeDisposable.add(repository.addMaterials(matchMaterials)
                    .subscribe(() -> { }, error -> { }));
        }
    }
    
    /**
     * Set only by bindMaterialsToGroups, and only to a non-empty list.
     */
    public List<NewMaterial> matchedMaterials;//当前笔记已使用的素材列表

    /**
     * 追加分组，需要时再添加二级合集分组
     *
     * @param groupList 从网络获取的分组，可能为空
     */
    public final void appendSubGroup(List<NewMaterialGroup> groupList) {
        // Example: the defaults plus two earlier groups make 5 entries. A call with four fetched
        // groups that lack the subgroup id then leaves 3 + 4 + 1 = 8 entries.
        List<NewMaterialGroup> newList = new ArrayList<>();
        if (groupList != null) {
            newList.addAll(groupList);
        }
        NewMaterialSubGroup seriesSubGroup = this.seriesSubGroup;
        //添加二级系列合集分组
        if (seriesSubGroup != null && shouldAppendSubGroup(groupList)) {
            // Only name, id and previewImage are copied, so the new group's materialList starts
            // unset.
            NewMaterialGroup subGroup = new NewMaterialGroup();
            subGroup.name = seriesSubGroup.name;
            subGroup.id = seriesSubGroup.id;
            subGroup.previewImage = seriesSubGroup.previewImage;
            newList.add(subGroup);
        }
        // Replaces the groups of an earlier call; the three default groups stay in front.
        this.groupList.subList(3, this.groupList.size()).clear();
        this.groupList.addAll(newList);
    }

    /**
     * 按32dp的边长生成缩略图
     */
    private Bitmap createThumbnail(Bitmap source) {
        // The longer side becomes 32dp and the shorter side follows the aspect ratio. With 32dp =
        // 64px, a 200x100 source gives scale 2 and a 64x32 thumbnail, a 100x200 source gives scale
        // 0.5 and 32x64, and a square source stays 64x64. A null or recycled source returns null.
        if (source != null && !source.isRecycled()) {
            int bitmapWidth = source.getWidth();
            int bitmapHeight = source.getHeight();
            float scale = (bitmapWidth / (float) bitmapHeight);
            int thumbnailWidth = SystemBarUtils.dpToPx(32.0F);
            int thumbnailHeight = thumbnailWidth;
            if (bitmapWidth > bitmapHeight) {
                thumbnailHeight = (int) (thumbnailWidth / scale);
            }
            else {
                thumbnailWidth = (int) (thumbnailHeight * scale);
            }
            // extractThumbnail scales and center-crops to the target size. Option 0 leaves the
            // source bitmap unrecycled.
            return ThumbnailUtils.extractThumbnail(source, thumbnailWidth, thumbnailHeight, 0);
        }
        return null;
    }

    /**
     * The load is subscribed on the io scheduler. The callback receives the bitmap from the
     * Single, or null on an error.
     */
    public void loadPreviewBitmap(String url, Consumer<Bitmap> callback) {
        compositeDisposable.add(SchedulerHelper.applySchedulers(Single.<Bitmap>create(emitter ->
                        loadPreviewFromUrl(url, emitter))
                        .subscribeOn(Schedulers.io()),callback)
                .subscribe(bitmap -> callback.accept(bitmap),error->callback.accept(null)));
    }

    private void deliverPreview(SingleEmitter emitter, Bitmap bitmap) {
        if (bitmap != null) {
            emitter.onSuccess(createThumbnail(bitmap));
        }
        emitter.onSuccess(null);
    }

    private void loadPreviewFromUrl(String url, SingleEmitter emitter) {
        // ImageLoader reports the bitmap through a callback, so the emitter is completed from
        // inside that callback rather than when this method returns.
        ImageLoader.loadRgb565(AppContext.appContext, url, bitmap -> deliverPreview(emitter, bitmap));
    }

    private List<NewMaterialGroup> createDefaultGroups() {
        List<NewMaterialGroup> newMaterialGroups = new ArrayList<>();

        NewMaterialGroup group = new NewMaterialGroup();
        group.name = "最近";
        newMaterialGroups.add(group);

        group = new NewMaterialGroup();
        group.name = "收藏";
        newMaterialGroups.add(group);

        // HOT is the only default group with an id, and its previewImage is set to the name string
        // itself.
        group = new NewMaterialGroup();
        group.id = "HOT";
        group.name = "HOT";
        group.previewImage = group.name;

        newMaterialGroups.add(group);

        return newMaterialGroups;
    }

    /**
     * Searches the last published series list and returns the first entry whose id equals
     * seriesId. Returns null when nothing has been published.
     */
    public CollectSerialMaterial findCollectSeries(String seriesId){
        if (collectSeries.getValue() != null) {
            return collectSeries.getValue().stream()
                    .filter(material -> material.id.equals(seriesId))
                    .findFirst().orElse(null);
        }
        return null;
    }

    /**
     * Reads the published groups LiveData, not groupList, so it returns null until observeGroups
     * has delivered a result or an error.
     */
    public NewMaterialGroup findGroupById(String groupId){
        if (groups.getValue() != null) {
            if (!groups.getValue().isEmpty()) {
                for (NewMaterialGroup group : groups.getValue()) {
                    if (TextUtils.equals(groupId, group.id)) {
                        return group;
                    }
                }
            }

        }
        return null;
    }

    public List<NewMaterialGroup> getGroupList() {
        return groupList;
    }

    public LiveData<List<NewMaterialGroup>> getGroupsLiveData() {
        return groups;
    }

    /**
     * Uses the same source as findGroupById. A null or empty groupId and an unknown id both give
     * -1.
     */
    public int findGroupIndex(String groupId) {
        if (groups.getValue() != null) {
            if (!groups.getValue().isEmpty()
                    && !TextUtils.isEmpty(groupId)) {
                return IntStream.range(0, groups.getValue().size())
                        .filter(it -> TextUtils.equals(groups.getValue().get(it).id, groupId))
                        .findFirst().orElse(-1);
            }
        }
        return -1;
    }

    /**
     * Returns null for an unknown series, otherwise the series' own materialList field.
     */
    public List<NewMaterial> getSeriesMaterials(String seriesId) {
        CollectSerialMaterial serialMaterial = findCollectSeries(seriesId);
        if(serialMaterial!=null){
            return serialMaterial.materialList;
        }
        return null;
    }

    /**
     * Reads groupList directly, so it works before groups is published. Null means either no
     * matching group or no cached list, and NoteMaterialListViewModel treats it as a cache miss.
     */
    public List<NewMaterial> findGroupMaterials(String groupId) {
        return groupList.stream()
                .filter(group -> Objects.equals(group.id, groupId))
                .findFirst()
                .map(group -> group.materialList)
                .orElse(null);
    }

    public List<NewMaterial> getRecentMaterials() {
        return recentMaterials;
    }

    public MutableLiveData<List<CollectSerialMaterial>> getCollectSeriesLiveData() {
        return collectSeries;
    }

    public List<NewMaterial> getFavoriteMaterials() {
        return favoriteMaterials;
    }

    public NewMaterialSubGroup getSeriesSubGroup() {
        return seriesSubGroup;
    }

    /**
     * Gives the position of the series subgroup in the given list, or -1 when the list, the
     * subgroup or a match is missing.
     */
    public int indexOfSubGroup(List<NewMaterialGroup> groupList){
        NewMaterialSubGroup subGroup = getSeriesSubGroup();
        if(groupList != null && subGroup != null){
            return IntStream.range(0, groupList.size())
                    .filter(index -> TextUtils.equals(groupList.get(index).id, subGroup.id))
                    .findFirst().orElse(-1);
        }
        return -1;
    }

    public List<NewMaterial> getSingleCollectMaterials() {
        return singleCollectMaterials;
    }

    public MutableLiveData<List<NewMaterial>> getSingleMaterialsLiveData() {
        return singleMaterials;
    }

    public String getSingleSeriesId() {
        return singleSeriesId;
    }

    /**
     * 获取素材分组列表
     */
    public void observeGroups(LifecycleOwner lifecycleOwner) {
        //1.获取列表
        compositeDisposable.add(dataSource.fetchAllGroups()
                .compose(LifecycleObservables.bindLifeCycle(lifecycleOwner))
                .subscribe(this::applyLoadResult,this::applyLoadError));
    }

    /**
     * Inserts the synthetic singleSeriesId entry at index 0, so fetched series start at index 1.
     * results is modified in place, so it must be mutable. postValue allows this to run off the
     * main thread, and a null result publishes null.
     */
    private void applySeriesList(List<CollectSerialMaterial> results) throws Throwable {
        if(results == null){
            collectSeries.postValue(null);
            return;
        }

        //单个素材合集项，放在列表首位
        CollectSerialMaterial serialMaterial = new CollectSerialMaterial();
        Context appContext = ResourceUtils.getAppContext();
        serialMaterial.name = appContext.getString(ResourceIds.Strings.single_series_name);
        serialMaterial.id = singleSeriesId;
        results.add(DEFAULT_POSITION, serialMaterial);
        collectSeries.postValue(results);
    }

    /**
     * A null result or null data still calls appendSubGroup, with an empty list, which leaves the
     * defaults plus the subgroup if one is set.
     */
    private void applyLoadResult(QuinResult<List<NewMaterialGroup>> it) {
        //1.根据服务器返回的分组更新列表
        List<NewMaterialGroup> originalList = new ArrayList<>();
        if (it != null && it.data != null) {
            originalList.addAll(it.data);
        }
        //2.最后添加一个二级合集分组(如果原始分组里没该分组的则添加)
        appendSubGroup(originalList);
        // Publishes groupList itself rather than a copy, which is the same object
        // findGroupMaterials and appendSubGroup work on.
        groups.setValue(getGroupList());
    }

    private void applyLoadError(Throwable throwable) {
        // Passing null leaves only the defaults and, when seriesSubGroup is set, the subgroup.
        appendSubGroup(null);
        groups.setValue(getGroupList());
    }

    /**
     * 检查二级系列合集是否需要添加到原始列表上
     *
     * @param originalList 原始数据
     * @return 如果原始数据列表没有的话，需要添加
     */
    public boolean shouldAppendSubGroup(List<NewMaterialGroup> originalList) {
        // Returns true when there is no subgroup or the list is null or empty; appendSubGroup
        // checks the subgroup for null itself. Otherwise it returns true only when no group
        // already has the subgroup id, which avoids a duplicate. Example: fetched ids [a, s] with
        // subgroup id s give false.
        NewMaterialSubGroup seriesSubGroup = getSeriesSubGroup();
        if (seriesSubGroup != null && originalList != null && !originalList.isEmpty()) {
            String id = seriesSubGroup.id;
            return originalList.stream()
                    .noneMatch(group -> TextUtils.equals(group.id, id));

        }
        return true;
    }
}
