/*
 * Chooses which carousel banner to show and keeps per-banner display counters as one JSON list in
 * the Advert preference store. selectBanner loads the stored counters, seeding them from the
 * banners when none exist, then builds a fresh counter list for the incoming banners. New banners
 * start at zero, and updateEntities marks each known banner as ended, carries its counter over, or
 * starts it on a new cycle. The first unended counter whose banner was passed in is counted and
 * its banner returned. The rebuilt list then replaces the stored one, so counters for banners no
 * longer sent are dropped.
 */
package com.landarix.advert.model.service;

import app.navigation.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landarix.advert.model.entity.AdBanner;
import com.landarix.advert.model.entity.AdCountCycleEntity;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.util.SpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public class AdCountCycleOptimizeService {
    public static final String CYCLE_LIST_KEY = "AdCountCycleEntityList";
    public final Gson gson = new Gson();

    /**
     * An instant equal to now does not count as before.
     */
    public static Boolean isBeforeNow(Date date) {
        return date.before(Calendar.getInstance().getTime());
    }

    public final AdCountCycleEntity newEntity(AdBanner banner) {
        return new AdCountCycleEntity(
                banner.getBannerId(),
                0,
                0,
                nowString(),
                banner.getTotalNumber(),
                banner.getNumber(),
                banner.getHours(),
                false
        );
    }

    /**
     * Keeps the stored counts and cycle start but takes the limits from the banner, so a changed
     * cap or cycle length applies at once to an existing counter.
     */
    @NotNull
    public static AdCountCycleEntity mergeEntity(@NotNull AdCountCycleEntity entity,
                                                 @NotNull AdBanner banner, boolean isEndCurrentCycle) {
        return new AdCountCycleEntity(
                entity.getBannerID(),
                entity.getDisplayCount(),
                entity.getCycleDisplayCount(),
                entity.getLastCycleStartTime(),
                Optional.ofNullable(banner.getTotalNumber()).orElse(entity.getTotalMaxTimes()),
                Optional.ofNullable(banner.getNumber()).orElse(entity.getCycleMaxTimes()),
                Optional.ofNullable(banner.getHours()).orElse(entity.getHours()),
                isEndCurrentCycle
        );
    }

    @Nullable
    public AdBanner selectBanner(List<AdBanner> banners) {
        // Returns before storage is read, so stored counters stay untouched.
        if (banners == null || banners.isEmpty()) {
            return null;
        }
        List<AdCountCycleEntity> countCycleEntities = loadEntities();
        ArrayList<AdCountCycleEntity> currentShowCountCycleEntities = new ArrayList<>();
        // Seeded counters start at zero with the cycle starting now. updateEntities marks a seeded
        // banner ended on this same call only if its end time has passed or one of its caps is 0
        // or less.
        if (countCycleEntities.isEmpty()) {
            countCycleEntities.addAll(initEntities(banners));
        }

        HashMap<String, AdBanner> bannerHashMap = new HashMap<>();
        for (AdBanner banner : banners) {
            String bannerId = banner.getBannerId();
            if (bannerId != null) {
                bannerHashMap.put(bannerId, banner);
            }
            AdCountCycleEntity countCycleEntity = findEntity(countCycleEntities, banner);
            if (countCycleEntity == null) {
                //如果没有，这说明是新创建的广告
                currentShowCountCycleEntities.add(newEntity(banner));
            } else {
                updateEntities(currentShowCountCycleEntities, banner, countCycleEntity);
            }
        }

        AdBanner selectedBanner = null;
        // List order decides the choice. With banners A and B both open and A's cycle cap set to
        // 2, calls one and two return A, and call three marks A ended and returns B.
        for (AdCountCycleEntity cycleEntity : currentShowCountCycleEntities) {
            if (cycleEntity.isEndCurrentCycle()) {
                continue;
            }
            AdBanner adBanner = bannerHashMap.get(cycleEntity.getBannerID());
            if (adBanner != null) {
                cycleEntity.setCycleDisplayCount(cycleEntity.getCycleDisplayCount() + 1);
                cycleEntity.setDisplayCount(cycleEntity.getDisplayCount() + 1);
                selectedBanner = adBanner;
                break;
            }
        }

        // Saved even when nothing is selected, so ended flags and cycle resets persist.
        saveEntities(currentShowCountCycleEntities);
        return selectedBanner;
    }

    @Nullable
    public final AdCountCycleEntity findEntity(@NotNull List<AdCountCycleEntity> entities,
                                               @NotNull AdBanner banner) {
        // Returns the first stored counter with an equal id; Objects.equals also lets a null
        // banner id match a stored counter whose id is null.
        return entities.stream()
                .filter(entity -> Objects.equals(entity.getBannerID(), banner.getBannerId()))
                .findFirst()
                .orElse(null);
    }

    @NotNull
    public final ArrayList<AdCountCycleEntity> loadEntities() {
        // A missing or empty value gives an empty list, and a stored empty array does too; either
        // way selectBanner seeds counters from the banners.
        String jsonArray = SpUtils
                .getString("Advert", CYCLE_LIST_KEY, "");
        if (TextUtils.isEmpty(jsonArray)) {
            return new ArrayList<>();
        }
        // Malformed stored JSON makes Gson throw a JsonSyntaxException, which propagates out of
        // selectBanner.
        ArrayList<AdCountCycleEntity> entities = gson
                .fromJson(jsonArray, new TypeToken<ArrayList<AdCountCycleEntity>>() {
                }.getType());
        return entities == null ? new ArrayList<>() : entities;
    }

    /**
     * Uses the same pattern that isCycleExpired and isEndTimePassed parse with, so stored start
     * times read back correctly.
     */
    public final String nowString() {
        return new SimpleDateFormat(DateUtils.DEFAULT_DATE_PATTERN, LocaleHelper.getLocale())
                .format(Calendar.getInstance().getTime());
    }

    public final void updateEntities(List<AdCountCycleEntity> currentShowCountCycleEntities, @NotNull AdBanner banner, @NotNull AdCountCycleEntity entity) {
        boolean isBannerEndTimePassed = isEndTimePassed(banner.getBannerEndTime());
        boolean isTotalCountMax = entity.getDisplayCount() >= entity.getTotalMaxTimes();
        boolean isCycleExpired = isCycleExpired(entity);
        boolean isCycleCountMax = entity.getCycleDisplayCount() >= entity.getCycleMaxTimes();
        // By precedence this reads: end time passed, or total cap reached, or (cycle still running
        // and cycle cap reached). An expired cycle skips the cycle-cap test so the banner can
        // start a new cycle.
        if (isBannerEndTimePassed || isTotalCountMax || !isCycleExpired && isCycleCountMax) {
            currentShowCountCycleEntities.add(mergeEntity(entity, banner, true));
            return;
        }

        // An expired cycle restarts now, with the cycle count reset to 0 and the lifetime count
        // kept. For example, with hours set to 24, a cycle started yesterday at 09:00 and checked
        // today at 10:00 has its cycle count of 3 reset to 0.
        if (!isCycleExpired) {
            //仍处于循环周期内
            AdCountCycleEntity newEntity = mergeEntity(entity, banner, false);
            currentShowCountCycleEntities.add(newEntity);
        } else {
            //结束当前的循环，接下来能否放入下一个循环是不确定的，和后面逻辑有关
            currentShowCountCycleEntities.add(new AdCountCycleEntity(
                    banner.getBannerId(),
                    entity.getDisplayCount(),
                    0,
                    nowString(),
                    banner.getTotalNumber(),
                    banner.getNumber(),
                    banner.getHours(),
                    false
            ));
        }
    }

    public final boolean isCycleExpired(@NotNull AdCountCycleEntity entity) {
        String startTime = entity.getLastCycleStartTime();
        Date date = DateUtils.parseDate(startTime, DateUtils.DEFAULT_DATE_PATTERN);
        // An unparseable start counts as expired, which makes updateEntities start a new cycle.
        if (date == null) {
            return true;
        }

        Calendar cycleEnd = Calendar.getInstance();
        cycleEnd.setTime(date);
        // The cycle counts as expired only once start plus hours lies strictly before now. With
        // hours set to 0, it expires as soon as the current time passes the start.
        cycleEnd.add(Calendar.HOUR, entity.getHours());
        return cycleEnd.getTime().before(Calendar.getInstance().getTime());
    }

    public final boolean isEndTimePassed(String timestampStr) {
        Date date = DateUtils.parseDate(timestampStr, DateUtils.DEFAULT_DATE_PATTERN);
        //无法解析结束时间时视为已结束
        return Optional.ofNullable(date)
                .map(AdCountCycleOptimizeService::isBeforeNow)
                .orElse(Boolean.TRUE);
    }

    public final void saveEntities(List<AdCountCycleEntity> countCycleEntities) {
        String entitiesStr = gson.toJson(countCycleEntities);
        SpUtils
                .putString("Advert", CYCLE_LIST_KEY, entitiesStr);
    }

    /**
     * Stores zeroed counters for every banner straight away; selectBanner later overwrites them
     * with its rebuilt list.
     */
    public final List<AdCountCycleEntity> initEntities(@NotNull List<AdBanner> banners) {
        List<AdCountCycleEntity> entities = banners.stream()
                .map(banner -> new AdCountCycleEntity(
                        banner.getBannerId(),
                        0,
                        0,
                        nowString(),
                        banner.getTotalNumber(),
                        banner.getNumber(),
                        banner.getHours(),
                        false
                ))
                .collect(Collectors.toList());
        saveEntities(entities);
        return entities;
    }
}
