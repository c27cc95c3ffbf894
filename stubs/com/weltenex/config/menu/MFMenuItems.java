package com.weltenex.config.menu;

import com.weltenex.modules.dindag.BurnTableActivity;
import com.weltenex.modules.dindag.KvikkostActivity;
import com.weltenex.modules.dindag.kost.KostActivityLegacy;
import com.weltenex.modules.dindag.motion.MotionActivity;
import com.weltenex.modules.exercise.ExerciseGuideCategoryListActivity;
import com.weltenex.modules.maal_og_status.MinStatusActivity;
import com.weltenex.modules.recipes.RecipeListActivity;
import com.weltenex.modules.tests.BodyAgeActivity;
import com.weltenex.modules.tests.SundhedstestActivity;
import com.weltenex.modules.videos.VideoGroupListActivity;

/**
 * Stand-in for the platform's shared menu entries: an activity stand-in where one exists, else a
 * name entry. Their titles are the platform's own strings, which this build lacks (0).
 */
public final class MFMenuItems {
    public static final MFMenuItem SUMMARY = MFMenuItem.NameEntry(1, 0);
    public static final MFMenuItem STATUS = MFMenuItem.NameEntry(2, 0);
    public static final MFMenuItem STATUS_MY_STATUS = MFMenuItem.FromActivity(3, 0, MinStatusActivity.class);
    public static final MFMenuItem STATUS_GOALS = MFMenuItem.NameEntry(4, 0);
    public static final MFMenuItem STATUS_REMINDERS = MFMenuItem.NameEntry(5, 0);
    public static final MFMenuItem STATUS_WEIGHT_MEASUREMENTS = MFMenuItem.NameEntry(6, 0);
    public static final MFMenuItem COMPETITION_LEGACY_TASK = MFMenuItem.NameEntry(7, 0);
    public static final MFMenuItem SOCIAL = MFMenuItem.NameEntry(8, 0);
    public static final MFMenuItem SOCIAL_CHALLENGES = MFMenuItem.NameEntry(9, 0);
    public static final MFMenuItem SOCIAL_VIEW_POSTS = MFMenuItem.NameEntry(10, 0);
    public static final MFMenuItem COMPETITION_LEGACY_STANDINGS = MFMenuItem.NameEntry(11, 0);
    public static final MFMenuItem COMPETITION_LEGACY_POINTS = MFMenuItem.NameEntry(12, 0);
    public static final MFMenuItem COMPETITION_LEGACY_MEDALS = MFMenuItem.NameEntry(13, 0);
    public static final MFMenuItem TESTS_SUNDHEDSTEST = MFMenuItem.FromActivity(14, 0, SundhedstestActivity.class);
    public static final MFMenuItem TESTS_BODYAGE = MFMenuItem.FromActivity(15, 0, BodyAgeActivity.class);
    public static final MFMenuItem DINDAG_KOST = MFMenuItem.FromActivity(16, 0, KostActivityLegacy.class);
    public static final MFMenuItem DINDAG_KVIKKOST = MFMenuItem.FromActivity(17, 0, KvikkostActivity.class);
    public static final MFMenuItem RECIPES = MFMenuItem.FromActivity(18, 0, RecipeListActivity.class);
    public static final MFMenuItem MADBIO = MFMenuItem.FromActivity(19, 0, VideoGroupListActivity.class);
    public static final MFMenuItem DINDAG_MOTION = MFMenuItem.FromActivity(20, 0, MotionActivity.class);
    public static final MFMenuItem BURN_TABLE = MFMenuItem.FromActivity(21, 0, BurnTableActivity.class);
    public static final MFMenuItem EXERCISE_GUIDE = MFMenuItem.FromActivity(22, 0, ExerciseGuideCategoryListActivity.class);
    public static final MFMenuItem MAILBOX = MFMenuItem.NameEntry(23, 0);
    public static final MFMenuItem SETTINGS = MFMenuItem.NameEntry(24, 0);
}
