/*
 * Declares a flat set of enum constants used as event keys, grouped by name prefix with blank
 * lines between groups. No properties or methods are defined, so each constant carries only its
 * name and ordinal.
 */
package com.obvotra.group.rockbooster.events

enum class BEvents {


    /**
     * Moving or inserting constants shifts the ordinals of everything after them, which matters to
     * any code that stores or compares ordinals instead of names.
     */
    B_FIRST_ON_MAIN_WITH_POLICY,
    B_FIRST_ON_MAIN_WITH_POLICY_FROM_DLG,

    /**
     * Trailing underscores in some names are part of the constant, so a lookup through valueOf
     * must include them exactly.
     */
    B_FIRST_VISIT_RESULT_,
    B_VISIT_RESULT,
    B_USER_GET_PUSH,
    B_USER_GET_PUSH_BOOST,
    B_USER_GET_PUSH_BATTERY,
    B_USER_GET_PUSH_CPU,
    B_USER_GET_PUSH_JUNK,
    B_USER_GET_PUSH_CHARGE,
    B_USER_GET_PUSH_30BAT,
    B_USER_GET_PUSH_CHARGE_STOP,
    B_USER_GET_PUSH_APP_ADD,
    B_USER_GET_PUSH_APP_DEL,
    B_GHOST_IS_FREE,
    B_USER_CLICK_ANY_PUSH,
    B_USER_CLICK_PUSH_LATER,
    B_USER_CLICK_PUSH_BOOST,
    B_USER_CLICK_PUSH_BATTERY,
    B_USER_CLICK_PUSH_CPU,
    B_USER_CLICK_PUSH_JUNK,
    B_USER_CLICK_PUSH_CHARGE,
    B_USER_CLICK_PUSH_30BAT,
    B_USER_CLICK_PUSH_CHARGE_STOP,
    B_USER_CLICK_PUSH_APP_ADD,
    B_USER_CLICK_PUSH_APP_DEL,

    B_USER_CLICK_PANEL_1,
    B_USER_CLICK_PANEL_2,
    B_USER_CLICK_PANEL_3,
    B_USER_CLICK_PANEL_4,

    B_USER_GO_DOP_,
    B_USER_WAS_ON_DOP_SCREEN,

    B_REAL_FROM_MAIN_,
    B_FAB_FROM_MAIN_,

    B_DO_GAME_BOOST,
    B_DO_LARGE_FILES,
    B_DO_DOUBLE_PHOTO,
    B_DO_SPAM,
    B_DO_APK_DEL,
    B_DO_BATTERY_MODES,

    /**
     * The BIL_ constants are a separate prefix group from the B_ ones.
     */
    BIL_SHOW_TOTAL,
    BIL_SHOW_WALL_1,
    BIL_SHOW_WALL_2,
    BIL_SHOW_WALL_3,
    BIL_SHOW_WALL_4,
    BIL_SHOW_WALL_5,
    BIL_SHOW_AFTER_APPOPEN,
    BIL_SHOW_NO_INTER,
    BIL_SHOW_MANUALLY,
    BIL_GET_PRICE,
    BIL_ERR_PRICE,
    BIL_CLICK_BUY,
    BIL_SUBS_BOUGHT,
}
