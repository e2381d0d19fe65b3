/*
 * Integer resource identifiers, grouped by kind into the nested holders attr, id, string, style
 * and styleable. Only styleable holds more than plain constants. Its styleableIds and
 * styleableAltIds arrays list attr values, with two literal numbers at the front of styleableIds.
 * Its indexN and altIndexN constants give positions in those arrays. Code reads an attribute by
 * taking an index constant and looking up the array entry at that position, so an array and its
 * index constants have to change together.
 */
package app.resources;

/**
 * Final, with only static nested classes, so it cannot be subclassed and acts purely as a
 * namespace.
 */
public final class AppResources {

  /**
   * Each constant is a static final int set from a literal, so Java inlines it into every class
   * that reads it. A changed value only reaches those callers after they are recompiled.
   */
  public static final class attr {

    public static final int attr_7f04071b = 2130970395;

    public static final int attr_7f04071c = 2130970396;

    public static final int attr_7f04071d = 2130970397;

    public static final int attr_7f04071e = 2130970398;

    public static final int attr_7f04071f = 2130970399;

    public static final int attr_7f040720 = 2130970400;

    public static final int attr_7f040721 = 2130970401;

    public static final int attr_7f040722 = 2130970402;

    public static final int attr_7f040723 = 2130970403;

    public static final int attr_7f040724 = 2130970404;

    public static final int attr_7f040725 = 2130970405;

    public static final int attr_7f040726 = 2130970406;

    public static final int attr_7f040727 = 2130970407;

    public static final int attr_7f040728 = 2130970408;

    public static final int attr_7f040729 = 2130970409;

    public static final int attr_7f04072a = 2130970410;

    public static final int attr_7f04072b = 2130970411;

    public static final int attr_7f04072c = 2130970412;

    public static final int attr_7f04072d = 2130970413;

    public static final int attr_7f04072e = 2130970414;

    public static final int attr_7f04072f = 2130970415;

    public static final int attr_7f040730 = 2130970416;

    public static final int attr_7f040731 = 2130970417;

    public static final int attr_7f040732 = 2130970418;

    public static final int attr_7f040733 = 2130970419;

    public static final int attr_7f040734 = 2130970420;

    /**
     * Declaration order inside attr does not matter, as these interleaved entries show, because
     * the arrays below refer to attr constants by name.
     */
    public static final int attr_7f0403a8 = 2130969512;

    public static final int attr_7f040735 = 2130970421;

    public static final int attr_7f0403a9 = 2130969513;

    public static final int attr_7f040736 = 2130970422;

    public static final int attr_7f040702 = 2130970370;

    public static final int attr_7f040737 = 2130970423;

    public static final int attr_7f040703 = 2130970371;

    public static final int attr_7f040738 = 2130970424;

    public static final int attr_7f040704 = 2130970372;

    public static final int attr_7f040739 = 2130970425;

    public static final int attr_7f040705 = 2130970373;

    public static final int attr_7f04073b = 2130970427;

    public static final int attr_7f040706 = 2130970374;

    public static final int attr_7f040707 = 2130970375;

    public static final int attr_7f040708 = 2130970376;

    public static final int attr_7f040709 = 2130970377;

    public static final int attr_7f04070a = 2130970378;

    public static final int attr_7f04070b = 2130970379;

    public static final int attr_7f04070c = 2130970380;

    public static final int attr_7f04070d = 2130970381;

    public static final int attr_7f04070e = 2130970382;

    public static final int attr_7f04070f = 2130970383;

    public static final int attr_7f040710 = 2130970384;

    public static final int attr_7f040711 = 2130970385;

    public static final int attr_7f040712 = 2130970386;

    public static final int attr_7f040713 = 2130970387;

    public static final int attr_7f040714 = 2130970388;

    public static final int attr_7f040716 = 2130970390;

    public static final int attr_7f040717 = 2130970391;

    public static final int attr_7f040718 = 2130970392;

    public static final int attr_7f040719 = 2130970393;

    public static final int attr_7f04071a = 2130970394;
  }

  /**
   * Ids are referenced by name from elsewhere, and none of them appears in the styleable arrays.
   */
  public static final class id {

    public static final int id_7f09000d = 2131296269;

    public static final int id_7f09000e = 2131296270;

    public static final int id_7f090012 = 2131296274;

    public static final int id_7f090019 = 2131296281;

    public static final int id_7f09001c = 2131296284;

    public static final int id_7f09092e = 2131298606;
  }

  public static final class string {

    public static final int string_7f120a36 = 2131888694;

    public static final int string_7f120a37 = 2131888695;
  }

  public static final class style {

    public static final int style_7f1302a1 = 2131952289;
  }

  /**
   * The constants here are plain positions, not resource ids: indexN is always N and points into
   * styleableIds, while altIndex0 and altIndex1 point into styleableAltIds.
   */
  public static final class styleable {

    /**
     * For example, altIndex1 = 1 selects styleableAltIds[1], which is attr.attr_7f0403a9.
     */
    public static final int altIndex0 = 0;

    public static final int altIndex1 = 1;

    /**
     * Worked trace: index20 = 20 selects styleableIds[20], which is attr.attr_7f04071d. The
     * entries are not consecutive attrs, because attr_7f040703 and attr_7f040707 through
     * attr_7f04070c are skipped.
     */
    public static final int index0 = 0;

    public static final int index1 = 1;

    public static final int index2 = 2;

    public static final int index3 = 3;

    public static final int index4 = 4;

    /**
     * index5 is not declared in this run. It appears at the end of the class with value 5,
     * matching the sixth array entry, attr.attr_7f040706.
     */
    public static final int index6 = 6;

    public static final int index7 = 7;

    public static final int index8 = 8;

    public static final int index9 = 9;

    public static final int index10 = 10;

    public static final int index11 = 11;

    public static final int index12 = 12;

    public static final int index13 = 13;

    public static final int index14 = 14;

    public static final int index15 = 15;

    public static final int index16 = 16;

    public static final int index17 = 17;

    public static final int index18 = 18;

    public static final int index19 = 19;

    public static final int index20 = 20;

    public static final int index21 = 21;

    public static final int index22 = 22;

    public static final int index23 = 23;

    /**
     * This array has two entries, so altIndex0 and altIndex1 cover every valid position.
     */
    public static final int[] styleableAltIds = {
        attr.attr_7f0403a8,
        attr.attr_7f0403a9,
    };

    /**
     * The array has 37 entries, at positions 0 through 36, and each position has exactly one
     * indexN constant. Inserting or removing an entry shifts every later position, so the matching
     * index constants must be renumbered in the same change.
     */
    public static final int[] styleableIds = {
        16842986, // index0=0
        16842987, // index1=1
        attr.attr_7f040702, // index2=2
        attr.attr_7f040704, // index3=3
        attr.attr_7f040705, // index4=4
        attr.attr_7f040706, // index5=5
        attr.attr_7f04070d, // index6=6
        attr.attr_7f04070e, // index7=7
        attr.attr_7f04070f, // index8=8
        attr.attr_7f040710, // index9=9
        attr.attr_7f040711, // index10=10
        attr.attr_7f040712, // index11=11
        attr.attr_7f040713, // index12=12
        attr.attr_7f040716, // index13=13
        attr.attr_7f040717, // index14=14
        attr.attr_7f040718, // index15=15
        attr.attr_7f040719, // index16=16
        attr.attr_7f04071a, // index17=17
        attr.attr_7f04071b, // index18=18
        attr.attr_7f04071c, // index19=19
        attr.attr_7f04071d, // index20=20
        attr.attr_7f04071e, // index21=21
        attr.attr_7f04071f, // index22=22
        attr.attr_7f040721, // index23=23
        attr.attr_7f040722, // index24=24
        attr.attr_7f040723, // index25=25
        attr.attr_7f040724, // index26=26
        attr.attr_7f040725, // index27=27
        attr.attr_7f040726, // index28=28
        attr.attr_7f040727, // index29=29
        attr.attr_7f040728, // index30=30
        attr.attr_7f040729, // index31=31
        attr.attr_7f04072a, // index32=32
        attr.attr_7f04072b, // index33=33
        attr.attr_7f04072c, // index34=34
        attr.attr_7f04072d, // index35=35
        attr.attr_7f04072e, // index36=36
    };

    /**
     * These are still compile-time constants, so declaring them after styleableIds has no effect
     * on initialisation order.
     */
    public static final int index24 = 24;
    public static final int index25 = 25;
    public static final int index26 = 26;
    public static final int index27 = 27;
    public static final int index28 = 28;
    public static final int index29 = 29;
    public static final int index30 = 30;
    public static final int index31 = 31;
    public static final int index32 = 32;
    public static final int index33 = 33;
    public static final int index34 = 34;
    public static final int index35 = 35;
    public static final int index36 = 36;
    /**
     * Declared last although its value is 5; it still addresses styleableIds[5] like the other
     * index constants.
     */
    public static final int index5 = 5;
  }
}
