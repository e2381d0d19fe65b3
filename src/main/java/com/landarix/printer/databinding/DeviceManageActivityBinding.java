/*
 * Binds the device-management screen's layout to typed references, one field per required view
 * with an id in that layout. The inflate methods build the view tree from
 * AppResources.layout.device_manage_activity, attach it to a parent if asked, and pass the root to
 * bind. bind looks up each required child by id, in a fixed order, and hands the results to the
 * constructor. If any lookup fails, bind throws before a binding exists, so a caller never gets a
 * partly filled instance. Every field is final, so a binding stays tied to the one view tree it
 * was built from.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import printer.sdk.AppResources;

/**
 * Holds direct references to the views of one inflated device_manage_activity tree, so callers
 * avoid repeated findViewById calls. Build it through inflate or bind: the public constructor
 * checks nothing and stores whatever it is given. Because the references are final, the binding
 * must be rebuilt whenever the tree is re-inflated, or its fields will point at detached views.
 */
public final class DeviceManageActivityBinding implements ViewBinding {
  /**
   * The top of the inflated tree, typed as RelativeLayout because bind casts the root to that
   * type. getRoot returns this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The ConstraintLayout fields hold the tappable rows of the screen, located by their cl_ ids in
   * bind.
   */
  @NonNull
  public final ConstraintLayout clPaperSensorSetting;

  @NonNull
  public final ConstraintLayout clScreenPrinter;

  @NonNull
  public final ConstraintLayout clUploadPrintTemplate;

  @NonNull
  public final ConstraintLayout clUploadWallpaper;

  /**
   * The Group fields are ConstraintLayout Groups. Setting visibility on a Group applies it to
   * every view the Group references, so callers can show or hide a whole row through it. A Group
   * draws nothing itself, and a referenced view's own visibility is overridden by its Group when
   * layout updates.
   */
  @NonNull
  public final Group groupBatteryHealth;

  @NonNull
  public final Group groupBluetoothState;

  @NonNull
  public final Group groupConnectWay;

  @NonNull
  public final Group groupLcdVersion;

  @NonNull
  public final Group groupNetworkState;

  @NonNull
  public final Group groupOff;

  @NonNull
  public final Group groupPower;

  @NonNull
  public final Group groupRemoteState;

  @NonNull
  public final Group groupVersion;

  @NonNull
  public final Group groupWifi;

  /**
   * The ImageView fields are looked up and cast exactly like the text fields. Their contents and
   * click handling are left entirely to the caller.
   */
  @NonNull
  public final ImageView imgLcdUpdate;

  @NonNull
  public final ImageView imgUpdate;

  @NonNull
  public final ImageView ivBluetoothState;

  @NonNull
  public final ImageView ivLanState;

  @NonNull
  public final ImageView ivPaperSensorSwitch;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivRemoteState;

  /**
   * A project toolbar type from com.landarix.basicres. bind casts the view found at id toolbar to
   * ThemeToolbar, so the layout must declare that class or a subclass of it.
   */
  @NonNull
  public final ThemeToolbar toolbar;

  /**
   * Most text fields are MaterialTextView. Value fields and their matching Label fields are
   * separate views, so updating a value never touches its label.
   */
  @NonNull
  public final MaterialTextView tvBatteryHealth;

  @NonNull
  public final MaterialTextView tvBatteryHealthLabel;

  @NonNull
  public final MaterialTextView tvBluetoothState;

  @NonNull
  public final MaterialTextView tvConfigureHint;

  @NonNull
  public final MaterialTextView tvConnectWay;

  @NonNull
  public final MaterialTextView tvConnectWayLabel;

  @NonNull
  public final MaterialTextView tvLanState;

  @NonNull
  public final MaterialTextView tvLcdVersion;

  @NonNull
  public final MaterialTextView tvLcdVersionLabel;

  /**
   * Despite the tv prefix, this field is a LinearLayout, not a text view. bind casts it as one, so
   * code that expects text methods on it will not compile.
   */
  @NonNull
  public final LinearLayout tvLcdVersionLayout;

  @NonNull
  public final MaterialTextView tvMac;

  @NonNull
  public final MaterialTextView tvMacLabel;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvNameLabel;

  @NonNull
  public final MaterialTextView tvOff;

  @NonNull
  public final MaterialTextView tvOffLabel;

  @NonNull
  public final MaterialTextView tvPaperSensorSubtitle;

  @NonNull
  public final MaterialTextView tvPaperSensorTitle;

  @NonNull
  public final MaterialTextView tvPower;

  @NonNull
  public final MaterialTextView tvPowerLabel;

  @NonNull
  public final MaterialTextView tvRemoteState;

  /**
   * Unlike its sibling text fields, this one is typed as a plain TextView, which matches the cast
   * in bind. Only TextView methods are available on it, with no MaterialTextView additions.
   */
  @NonNull
  public final TextView tvScreenPrinter;

  @NonNull
  public final MaterialTextView tvSn;

  @NonNull
  public final MaterialTextView tvSnLabel;

  @NonNull
  public final MaterialTextView tvUnbound;

  @NonNull
  public final MaterialTextView tvVersion;

  @NonNull
  public final MaterialTextView tvVersionLabel;

  /**
   * This is also a LinearLayout container under a tv prefix, the counterpart of tvLcdVersionLayout
   * for the other version row.
   */
  @NonNull
  public final LinearLayout tvVersionLayout;

  @NonNull
  public final MaterialTextView tvWifi;

  @NonNull
  public final MaterialTextView tvWifiLabel;

  /**
   * The v-prefixed fields are plain Views, which are divider lines and a hint background. They
   * need no cast in bind, because findChildViewById already returns View.
   */
  @NonNull
  public final View vBatteryHealthLine;

  /**
   * The name is kept exactly as it is spelled in the layout id v_confogure_hint_bg. Renaming only
   * the field would break the link to that id.
   */
  @NonNull
  public final View vConfogureHintBg;

  @NonNull
  public final View vConnectWayLine;

  @NonNull
  public final View vLcdVersionLine;

  @NonNull
  public final View vMacLine;

  @NonNull
  public final View vOffLine;

  @NonNull
  public final View vPowerLine;

  @NonNull
  public final View vSnLine;

  @NonNull
  public final View vUploadWallpaperLine;

  @NonNull
  public final View vVersionLine;

  public DeviceManageActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clPaperSensorSetting, @NonNull ConstraintLayout clScreenPrinter,
      @NonNull ConstraintLayout clUploadPrintTemplate,
      @NonNull ConstraintLayout clUploadWallpaper, @NonNull Group groupBatteryHealth,
      @NonNull Group groupBluetoothState, @NonNull Group groupConnectWay,
      @NonNull Group groupLcdVersion, @NonNull Group groupNetworkState, @NonNull Group groupOff,
      @NonNull Group groupPower, @NonNull Group groupRemoteState, @NonNull Group groupVersion,
      @NonNull Group groupWifi, @NonNull ImageView imgLcdUpdate, @NonNull ImageView imgUpdate,
      @NonNull ImageView ivBluetoothState, @NonNull ImageView ivLanState,
      @NonNull ImageView ivPaperSensorSwitch, @NonNull ImageView ivPreview,
      @NonNull ImageView ivRemoteState, @NonNull ThemeToolbar toolbar,
      @NonNull MaterialTextView tvBatteryHealth, @NonNull MaterialTextView tvBatteryHealthLabel,
      @NonNull MaterialTextView tvBluetoothState, @NonNull MaterialTextView tvConfigureHint,
      @NonNull MaterialTextView tvConnectWay, @NonNull MaterialTextView tvConnectWayLabel,
      @NonNull MaterialTextView tvLanState, @NonNull MaterialTextView tvLcdVersion,
      @NonNull MaterialTextView tvLcdVersionLabel, @NonNull LinearLayout tvLcdVersionLayout,
      @NonNull MaterialTextView tvMac, @NonNull MaterialTextView tvMacLabel,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvNameLabel,
      @NonNull MaterialTextView tvOff, @NonNull MaterialTextView tvOffLabel,
      @NonNull MaterialTextView tvPaperSensorSubtitle,
      @NonNull MaterialTextView tvPaperSensorTitle, @NonNull MaterialTextView tvPower,
      @NonNull MaterialTextView tvPowerLabel, @NonNull MaterialTextView tvRemoteState,
      @NonNull TextView tvScreenPrinter, @NonNull MaterialTextView tvSn,
      @NonNull MaterialTextView tvSnLabel, @NonNull MaterialTextView tvUnbound,
      @NonNull MaterialTextView tvVersion, @NonNull MaterialTextView tvVersionLabel,
      @NonNull LinearLayout tvVersionLayout, @NonNull MaterialTextView tvWifi,
      @NonNull MaterialTextView tvWifiLabel, @NonNull View vBatteryHealthLine,
      @NonNull View vConfogureHintBg, @NonNull View vConnectWayLine,
      @NonNull View vLcdVersionLine, @NonNull View vMacLine, @NonNull View vOffLine,
      @NonNull View vPowerLine, @NonNull View vSnLine, @NonNull View vUploadWallpaperLine,
      @NonNull View vVersionLine) {
    // Plain field assignments with no ordering dependency, since no field is read during
    // construction.
    this.rootView = rootView;
    this.clPaperSensorSetting = clPaperSensorSetting;
    this.clScreenPrinter = clScreenPrinter;
    this.clUploadPrintTemplate = clUploadPrintTemplate;
    this.clUploadWallpaper = clUploadWallpaper;
    this.groupBatteryHealth = groupBatteryHealth;
    this.groupBluetoothState = groupBluetoothState;
    this.groupConnectWay = groupConnectWay;
    this.groupLcdVersion = groupLcdVersion;
    this.groupNetworkState = groupNetworkState;
    this.groupOff = groupOff;
    this.groupPower = groupPower;
    this.groupRemoteState = groupRemoteState;
    this.groupVersion = groupVersion;
    this.groupWifi = groupWifi;
    this.imgLcdUpdate = imgLcdUpdate;
    this.imgUpdate = imgUpdate;
    this.ivBluetoothState = ivBluetoothState;
    this.ivLanState = ivLanState;
    this.ivPaperSensorSwitch = ivPaperSensorSwitch;
    this.ivPreview = ivPreview;
    this.ivRemoteState = ivRemoteState;
    this.toolbar = toolbar;
    this.tvBatteryHealth = tvBatteryHealth;
    this.tvBatteryHealthLabel = tvBatteryHealthLabel;
    this.tvBluetoothState = tvBluetoothState;
    this.tvConfigureHint = tvConfigureHint;
    this.tvConnectWay = tvConnectWay;
    this.tvConnectWayLabel = tvConnectWayLabel;
    this.tvLanState = tvLanState;
    this.tvLcdVersion = tvLcdVersion;
    this.tvLcdVersionLabel = tvLcdVersionLabel;
    this.tvLcdVersionLayout = tvLcdVersionLayout;
    this.tvMac = tvMac;
    this.tvMacLabel = tvMacLabel;
    this.tvName = tvName;
    this.tvNameLabel = tvNameLabel;
    this.tvOff = tvOff;
    this.tvOffLabel = tvOffLabel;
    this.tvPaperSensorSubtitle = tvPaperSensorSubtitle;
    this.tvPaperSensorTitle = tvPaperSensorTitle;
    this.tvPower = tvPower;
    this.tvPowerLabel = tvPowerLabel;
    this.tvRemoteState = tvRemoteState;
    this.tvScreenPrinter = tvScreenPrinter;
    this.tvSn = tvSn;
    this.tvSnLabel = tvSnLabel;
    this.tvUnbound = tvUnbound;
    this.tvVersion = tvVersion;
    this.tvVersionLabel = tvVersionLabel;
    this.tvVersionLayout = tvVersionLayout;
    this.tvWifi = tvWifi;
    this.tvWifiLabel = tvWifiLabel;
    this.vBatteryHealthLine = vBatteryHealthLine;
    this.vConfogureHintBg = vConfogureHintBg;
    this.vConnectWayLine = vConnectWayLine;
    this.vLcdVersionLine = vLcdVersionLine;
    this.vMacLine = vMacLine;
    this.vOffLine = vOffLine;
    this.vPowerLine = vPowerLine;
    this.vSnLine = vSnLine;
    this.vUploadWallpaperLine = vUploadWallpaperLine;
    this.vVersionLine = vVersionLine;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers get
   * RelativeLayout methods without casting. It always returns the same object that was passed to
   * the constructor.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater cannot create
   * LayoutParams for the root, so any layout_ attributes on the root element have no effect until
   * the caller adds the root to a container.
   */
  @NonNull
  public static DeviceManageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used for two different things. It supplies LayoutParams during inflation, and it
   * becomes the container when attachToParent is true. Passing a parent with attachToParent false
   * gives correctly sized params but leaves attaching to the caller.
   */
  @NonNull
  public static DeviceManageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater would return the parent
    // rather than the inflated root, and bind would then look up ids under the wrong view and cast
    // the wrong object.
    View root = inflater.inflate(AppResources.layout.device_manage_activity, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView is
    // called on null and throws NullPointerException. The root is added after inflation, so it
    // ends up as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind reaches the caller here. If attachToParent was true, the root has
    // already been added to the parent by this point.
    return bind(root);
  }

  /**
   * Takes an existing view tree, such as one inflated elsewhere or an included layout root, and
   * checks and types its children. Each id is looked up with ViewBindings.findChildViewById, which
   * searches under rootView. Any id that is absent ends the method with an exception, and any view
   * of the wrong class fails at its cast with ClassCastException.
   */
  @NonNull
  public static DeviceManageActivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // A labeled block instead of a chain of nested ifs. Any break jumps past the return to the
    // code that throws, while id still holds the id that failed. A normal pass through every
    // lookup ends at the return and never reaches the throw.
    missingId: {
      // Each step writes id before looking it up, so the value left in id always belongs to the
      // lookup that failed. Moving an assignment after its lookup would make the exception name
      // the wrong view.
      id = AppResources.id.cl_paper_sensor_setting;
      ConstraintLayout clPaperSensorSetting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPaperSensorSetting == null) {
        break missingId;
      }

      // Lookups run in a fixed order that follows the id names alphabetically. If both tv_mac and
      // tv_sn were missing, tv_mac is checked first, so the exception names only tv_mac. tv_sn
      // would be reported only after tv_mac was restored.
      id = AppResources.id.cl_screen_printer;
      ConstraintLayout clScreenPrinter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clScreenPrinter == null) {
        break missingId;
      }

      id = AppResources.id.cl_upload_print_template;
      ConstraintLayout clUploadPrintTemplate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clUploadPrintTemplate == null) {
        break missingId;
      }

      id = AppResources.id.cl_upload_wallpaper;
      ConstraintLayout clUploadWallpaper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clUploadWallpaper == null) {
        break missingId;
      }

      // A Group is found by id like any other child, even though it is not drawn.
      id = AppResources.id.group_battery_health;
      Group groupBatteryHealth = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupBatteryHealth == null) {
        break missingId;
      }

      id = AppResources.id.group_bluetooth_state;
      Group groupBluetoothState = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupBluetoothState == null) {
        break missingId;
      }

      id = AppResources.id.group_connect_way;
      Group groupConnectWay = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupConnectWay == null) {
        break missingId;
      }

      id = AppResources.id.group_lcd_version;
      Group groupLcdVersion = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupLcdVersion == null) {
        break missingId;
      }

      id = AppResources.id.group_network_state;
      Group groupNetworkState = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupNetworkState == null) {
        break missingId;
      }

      id = AppResources.id.group_off;
      Group groupOff = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupOff == null) {
        break missingId;
      }

      id = AppResources.id.group_power;
      Group groupPower = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupPower == null) {
        break missingId;
      }

      id = AppResources.id.group_remote_state;
      Group groupRemoteState = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupRemoteState == null) {
        break missingId;
      }

      id = AppResources.id.group_version;
      Group groupVersion = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupVersion == null) {
        break missingId;
      }

      id = AppResources.id.group_wifi;
      Group groupWifi = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupWifi == null) {
        break missingId;
      }

      id = AppResources.id.img_lcd_update;
      ImageView imgLcdUpdate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLcdUpdate == null) {
        break missingId;
      }

      id = AppResources.id.img_update;
      ImageView imgUpdate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgUpdate == null) {
        break missingId;
      }

      id = AppResources.id.iv_bluetooth_state;
      ImageView ivBluetoothState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBluetoothState == null) {
        break missingId;
      }

      id = AppResources.id.iv_lan_state;
      ImageView ivLanState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLanState == null) {
        break missingId;
      }

      id = AppResources.id.iv_paper_sensor_switch;
      ImageView ivPaperSensorSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPaperSensorSwitch == null) {
        break missingId;
      }

      id = AppResources.id.iv_preview;
      ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = AppResources.id.iv_remote_state;
      ImageView ivRemoteState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteState == null) {
        break missingId;
      }

      // The cast to ThemeToolbar runs only after the null check passes. A view with this id but
      // another class therefore throws ClassCastException here, not the missing-view exception.
      id = AppResources.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.tv_battery_health;
      MaterialTextView tvBatteryHealth = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryHealth == null) {
        break missingId;
      }

      id = AppResources.id.tv_battery_health_label;
      MaterialTextView tvBatteryHealthLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryHealthLabel == null) {
        break missingId;
      }

      id = AppResources.id.tv_bluetooth_state;
      MaterialTextView tvBluetoothState = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothState == null) {
        break missingId;
      }

      id = AppResources.id.tv_configure_hint;
      MaterialTextView tvConfigureHint = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfigureHint == null) {
        break missingId;
      }

      id = AppResources.id.tv_connect_way;
      MaterialTextView tvConnectWay = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnectWay == null) {
        break missingId;
      }

      id = AppResources.id.tv_connect_way_label;
      MaterialTextView tvConnectWayLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnectWayLabel == null) {
        break missingId;
      }

      id = AppResources.id.tv_lan_state;
      MaterialTextView tvLanState = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLanState == null) {
        break missingId;
      }

      id = AppResources.id.tv_lcd_version;
      MaterialTextView tvLcdVersion = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLcdVersion == null) {
        break missingId;
      }

      id = AppResources.id.tv_lcd_version_label;
      MaterialTextView tvLcdVersionLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLcdVersionLabel == null) {
        break missingId;
      }

      // Cast to LinearLayout to match the field type. If the layout element here becomes a
      // different ViewGroup, this line fails at runtime.
      id = AppResources.id.tv_lcd_version_layout;
      LinearLayout tvLcdVersionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvLcdVersionLayout == null) {
        break missingId;
      }

      id = AppResources.id.tv_mac;
      MaterialTextView tvMac = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = AppResources.id.tv_mac_label;
      MaterialTextView tvMacLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMacLabel == null) {
        break missingId;
      }

      id = AppResources.id.tv_name;
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = AppResources.id.tv_name_label;
      MaterialTextView tvNameLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = AppResources.id.tv_off;
      MaterialTextView tvOff = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      id = AppResources.id.tv_off_label;
      MaterialTextView tvOffLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOffLabel == null) {
        break missingId;
      }

      id = AppResources.id.tv_paper_sensor_subtitle;
      MaterialTextView tvPaperSensorSubtitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaperSensorSubtitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_paper_sensor_title;
      MaterialTextView tvPaperSensorTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaperSensorTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_power;
      MaterialTextView tvPower = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = AppResources.id.tv_power_label;
      MaterialTextView tvPowerLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPowerLabel == null) {
        break missingId;
      }

      id = AppResources.id.tv_remote_state;
      MaterialTextView tvRemoteState = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteState == null) {
        break missingId;
      }

      // Cast to TextView, not MaterialTextView, so a MaterialTextView in the layout would also
      // pass, because it extends TextView.
      id = AppResources.id.tv_screen_printer;
      TextView tvScreenPrinter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScreenPrinter == null) {
        break missingId;
      }

      id = AppResources.id.tv_sn;
      MaterialTextView tvSn = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = AppResources.id.tv_sn_label;
      MaterialTextView tvSnLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSnLabel == null) {
        break missingId;
      }

      id = AppResources.id.tv_unbound;
      MaterialTextView tvUnbound = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnbound == null) {
        break missingId;
      }

      id = AppResources.id.tv_version;
      MaterialTextView tvVersion = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = AppResources.id.tv_version_label;
      MaterialTextView tvVersionLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersionLabel == null) {
        break missingId;
      }

      id = AppResources.id.tv_version_layout;
      LinearLayout tvVersionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvVersionLayout == null) {
        break missingId;
      }

      id = AppResources.id.tv_wifi;
      MaterialTextView tvWifi = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = AppResources.id.tv_wifi_label;
      MaterialTextView tvWifiLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWifiLabel == null) {
        break missingId;
      }

      // No cast here, since the field type is View. Any view class at this id is accepted, and
      // only its absence fails.
      id = AppResources.id.v_battery_health_line;
      View vBatteryHealthLine = ViewBindings.findChildViewById(rootView, id);
      if (vBatteryHealthLine == null) {
        break missingId;
      }

      id = AppResources.id.v_confogure_hint_bg;
      View vConfogureHintBg = ViewBindings.findChildViewById(rootView, id);
      if (vConfogureHintBg == null) {
        break missingId;
      }

      id = AppResources.id.v_connect_way_line;
      View vConnectWayLine = ViewBindings.findChildViewById(rootView, id);
      if (vConnectWayLine == null) {
        break missingId;
      }

      id = AppResources.id.v_lcd_version_line;
      View vLcdVersionLine = ViewBindings.findChildViewById(rootView, id);
      if (vLcdVersionLine == null) {
        break missingId;
      }

      id = AppResources.id.v_mac_line;
      View vMacLine = ViewBindings.findChildViewById(rootView, id);
      if (vMacLine == null) {
        break missingId;
      }

      id = AppResources.id.v_off_line;
      View vOffLine = ViewBindings.findChildViewById(rootView, id);
      if (vOffLine == null) {
        break missingId;
      }

      id = AppResources.id.v_power_line;
      View vPowerLine = ViewBindings.findChildViewById(rootView, id);
      if (vPowerLine == null) {
        break missingId;
      }

      id = AppResources.id.v_sn_line;
      View vSnLine = ViewBindings.findChildViewById(rootView, id);
      if (vSnLine == null) {
        break missingId;
      }

      id = AppResources.id.v_upload_wallpaper_line;
      View vUploadWallpaperLine = ViewBindings.findChildViewById(rootView, id);
      if (vUploadWallpaperLine == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means every id above resolved
      // to a non-null view.
      id = AppResources.id.v_version_line;
      View vVersionLine = ViewBindings.findChildViewById(rootView, id);
      if (vVersionLine == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only now, after all children were found. A root of
      // another type therefore still costs every lookup before throwing ClassCastException. A new
      // required view needs a field, a constructor parameter, a lookup above, and an argument
      // here, all kept in matching order.
      return new DeviceManageActivityBinding((RelativeLayout) rootView, clPaperSensorSetting,
          clScreenPrinter, clUploadPrintTemplate, clUploadWallpaper, groupBatteryHealth,
          groupBluetoothState, groupConnectWay, groupLcdVersion, groupNetworkState, groupOff,
          groupPower, groupRemoteState, groupVersion, groupWifi, imgLcdUpdate, imgUpdate,
          ivBluetoothState, ivLanState, ivPaperSensorSwitch, ivPreview, ivRemoteState, toolbar,
          tvBatteryHealth, tvBatteryHealthLabel, tvBluetoothState, tvConfigureHint, tvConnectWay,
          tvConnectWayLabel, tvLanState, tvLcdVersion, tvLcdVersionLabel, tvLcdVersionLayout, tvMac,
          tvMacLabel, tvName, tvNameLabel, tvOff, tvOffLabel, tvPaperSensorSubtitle,
          tvPaperSensorTitle, tvPower, tvPowerLabel, tvRemoteState, tvScreenPrinter, tvSn, tvSnLabel,
          tvUnbound, tvVersion, tvVersionLabel, tvVersionLayout, tvWifi, tvWifiLabel,
          vBatteryHealthLine, vConfogureHintBg, vConnectWayLine, vLcdVersionLine, vMacLine,
          vOffLine, vPowerLine, vSnLine, vUploadWallpaperLine, vVersionLine);
    }
    // Reached only through a break, with id naming the first failed lookup. getResourceName gives
    // the full package:type/entry form, for example package:id/tv_mac, where package is the app's
    // resource package. An id unknown to these resources would throw Resources.NotFoundException
    // here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not an IllegalStateException, and the message ends with
    // the full resource name from above. Code that catches exceptions from bind or inflate must
    // expect this type, as well as ClassCastException from the casts.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
