/*
 * Top-level keys for device state and photo handling, with most values written dotted or in
 * snake_case.
 */
package com.landarix.phomemo

const val PHOTO_FROM = "photo_from"

const val DEVICE_TIMING = "device.timing"

/**
 * 设备电量
 */
const val DEVICE_ENERGY = "device.energy"
/**
 * 设备Mac
 */
const val DEVICE_MAC = "device.mac"
/**
 * 设备编号
 */
const val DEVICE_NUMBER = "device.number"
/**
 * 设备固件版本号
 */
const val FIRMWARE_NUMBER = "firmware.number"

/**
 * 设备是否连接
 */
const val USER_CONNECTED="device.connected"

const val USER_MILEAGE = "user.mileage"

const val PHOTO_PATH="photo_path"

/**
 * 旋转角度
 */
const val PHOTO_ROTATE="photo_rotate"

/**
 * This value is upper case and equal to its name, unlike the others.
 */
const val PHOTO_HAS_HANDLED = "PHOTO_HAS_HANDLED"
