/*
 * Configures the app by writing settings into the shared static ApplicationConfiguration, and into
 * unqualified static fields not declared here, from a static initializer that runs once when the
 * class is first initialized. setupApplication sets activity classes, feature flags, fonts, web
 * addresses, extra signup fields and front-page modules, and calls setupMenu as its final step.
 * setupMenu builds the navigation menu by appending entries to the static MENU list and to the
 * shared subItems lists of predefined menu items. Three smoke-stop entries carry visibility
 * functions that decide at display time which of them are shown.
 */
package com.weltenex.pfa;

import android.graphics.Color;

import com.weltenex.WelteNexApplication;
import com.weltenex.autotracker.AutoTrackerModulesActivity;
import com.weltenex.autotracker.WelteNexAutoTrackerApplication;
import com.weltenex.config.ApplicationConfiguration;
import com.weltenex.config.menu.MFMenuItem;
import com.weltenex.config.menu.MFMenuItems;
import com.weltenex.fonts.CalligraphyConfig;
import com.weltenex.login.LoginShinyActivity;
import com.weltenex.modules.dindag.kost.KostActivityLegacy;
import com.weltenex.modules.maal_og_status.MinStatusActivity;
import com.weltenex.modules.rygestop.NonSmokerActivity;
import com.weltenex.modules.rygestop.PaaVejActivity;
import com.weltenex.modules.rygestop.StatusActivity;
import com.weltenex.modules.signup.SignupActivity;
import com.weltenex.modules.signup.paged.SignupPagedActivity;
import com.weltenex.modules.tests.TestDigSelvListActivity;
import com.weltenex.modules.videnom.ArticleListActivity;
import com.weltenex.modules.videos.VideoListActivity;
import com.weltenex.pfa.modules.dashboard.DashboardActivity;
import com.weltenex.pfa.modules.rygestop.PFANonSmokerHealthFragment;
import com.mobileidentity.tools.AndroidTools;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Application configuration
 */
public class PFAApplication extends WelteNexAutoTrackerApplication {

    static {
        // Runs once, when the class is first initialized and before any instance is constructed,
        // so every setting below is in place before instance code reads it.
        setupApplication();
    }
    
    /**
     * Only the static initializer calls this method, so its one-time changes, such as the
     * graph-type removals, are not repeated.
     */
    private static void setupApplication() {
        DIET_ACTIVITY_CLASS = KostActivityLegacy.class;

        // Settings are keyed by plain strings, and values of several types (booleans, classes,
        // resource ids, arrays) go through the same set call. A key takes effect only if the
        // reading code asks for the identical string.
        ApplicationConfiguration.set("IS_PUSH_SERVICE_ENABLED", true);
        
        // Use custom login activity:
        LOGIN_ACTIVITY_CLASS = LoginShinyActivity.class;

        // Allow signing up with a signup-code
        ApplicationConfiguration.set("signup_welcome.use_signupcode", true);

        // Make welcome screen signup-code button launch the paged signup activity
        ApplicationConfiguration.set("login.what_signup_code_activity", SignupPagedActivity.class);

        // Show terms in settings.
        ApplicationConfiguration.set("TERMS_VISIBLE_IN_SETTINGS", true);

        // Use the auto tracker modules activity for settings and overview
        ApplicationConfiguration.set("AUTOTRACKER_SETTINGS_CLASS", AutoTrackerModulesActivity.class);
        // Settings and overview both open the same modules screen, so changing one class here
        // without the other makes the two entry points diverge.
        ApplicationConfiguration.set("AUTOTRACKER_OVERVIEW_CLASS", AutoTrackerModulesActivity.class);

        // Show auto tracker titles in caps.
        ApplicationConfiguration.set("AUTOTRACKER_TITLES_IN_CAPS", true);

        // The constructor declares MalformedURLException, so the try is required even for a fixed
        // literal.
        try {
            // The https scheme is one every Java runtime supports, so this literal does not throw.
            ApplicationConfiguration.WEBSERVICE_URL = new URL("https://api.vendor.example/plugins/client/json");
        } catch (MalformedURLException e) { // never, this is fixed
            // If construction did fail, WEBSERVICE_URL would keep whatever value it held before
            // this block.
            WelteNexApplication.LogError(e);
        }

        // This literal matches the package these classes live in, so a package rename needs this
        // string changed as well.
        ApplicationConfiguration.PACKAGE_NAME = "com.weltenex.pfa";

        // Website hostname:
        ApplicationConfiguration.WEBSITE_HOSTNAME = "www.client.example";

        ApplicationConfiguration.FLURRY_ANALYTICS_KEY = "FLURRY_API_KEY_PLACEHOLDER";

        // Fonts:
        ApplicationConfiguration.set("app.font_regular_ttf", "fonts/SignaColumn-Book.ttf");
        // The bold key gets the Book-weight family's bold file here. The title key on the next
        // line gets its only value.
        ApplicationConfiguration.set("app.font_bold_ttf", "fonts/SignaColumn-Bold.ttf");
        ApplicationConfiguration.set("app.font_title_ttf", "fonts/GarageGothic-Bold.ttf");
        // The default font is given as a literal path, not read from app.font_regular_ttf, so
        // editing that key alone does not change the Calligraphy default.
        CalligraphyConfig.initDefault("fonts/SignaColumn-Book.ttf", R.attr.fontPath);
        // Replace the regular and bold fonts
        ApplicationConfiguration.set("app.font_regular_ttf", "fonts/SignaColumn-Book.ttf");
        // The regular key is rewritten with the same file it already had. The bold key now names
        // the same file as the title key, GarageGothic-Bold.
        ApplicationConfiguration.set("app.font_bold_ttf", "fonts/GarageGothic-Bold.ttf");

        // Use a custom dashboard
        ApplicationConfiguration.set("app.custom_dashboard", DashboardActivity.class);

        // Slide menu has custom logo:
        ApplicationConfiguration.set("slide_menu.logo", R.drawable.menu_slide_logo);

        // Dashboard header uses the slide menu logo:
        ApplicationConfiguration.set("dashboard.header_logo",
                                     R.drawable.menu_slide_logo);

        // Use custom layout for social group details.
        ApplicationConfiguration.set("social.group_details.details_layout",
                                     R.layout.social_groups_details);

        // Shrink, but make recommendations bold
        ApplicationConfiguration.set("dashboard.kost.recommendations_font_size_dp", 9);
        // This pairs with the 9 dp size above, so recommendations are both small and bold.
        ApplicationConfiguration.set("dashboard.kost.recommendations_bold", true);

        // White background for the wellbeing radio group
        ApplicationConfiguration.set("din_dag.wellbeing.radiogroup_background",
                                     Color.WHITE);

        // Disable free text challenges
        ApplicationConfiguration.set("social.challenges.allow_free_text_challenges", false);
        
        // Use uppercase section titles everywhere
        ApplicationConfiguration.set("mftextview.uppercase_titles", true);

        // Set normal font size for dialogs in the app:
        ApplicationConfiguration.set("dialog.mf.custom_text_size_dp", 16);

        // Extra signup fields: occupation + company:
        ApplicationConfiguration.set("signup.extra_text_fields", new SignupActivity.ExtraTextField[] {
                new SignupActivity.ExtraTextField(R.string.signup_occupation_label,
                                    R.string.signup_occupation_hint,
                                    0,
                                    "occupation",
                                    R.id.tableRowGender,
                                    SignupActivity.ExtraTextField.ShowOptions.WhenNoSignupCode),
                new SignupActivity.ExtraTextField(R.string.signup_company_label,
                                    R.string.signup_company_hint,
                                    0,
                                    "company",
                                    R.id.tableRowGender,
                                    SignupActivity.ExtraTextField.ShowOptions.WhenNoSignupCode)
        });

        // Disable stars/ratings on recipes:
        ApplicationConfiguration.set("recipes.use_rating_for_recipes", false);

        // Disable non-smoking tabs:
        ApplicationConfiguration.set("rygestop.nonsmoker.hide_tabs", true);

        // Disable article list syncronization
        ApplicationConfiguration.set("sync.articles.disable", true);

        // Make the video list use large images as thumbnails
        ApplicationConfiguration.set("videos.videolist.large_images_as_thumbs", true);

        // Disable star-rating on videos:
        ApplicationConfiguration.set("video.list.show_ratings", false);

        // Hide the comments section on videos:
        ApplicationConfiguration.set("videoactivity.hide_comments", true);
        
        // Enable compose in the old mailbox
        ApplicationConfiguration.set("old_mailbox.disable_compose", false);

        // Custom non-smoker health fragment:
        ApplicationConfiguration.set("rygestop.nonsmoker_health_fragment_custom_class", PFANonSmokerHealthFragment.class);

        // Hide background image in dindag kost:
        ApplicationConfiguration.set("dindag.kost.hide_background_image_on_item_page", true);

        // Hide background image in dindag motion:
        ApplicationConfiguration.set("dindag.motion.hide_background_image_on_item_page", true);

        // Hide planned activities in dindag motion:
        ApplicationConfiguration.set("dindag.motion.hide_planned_activities", true);

        // Show favorite helper text on the motion item page:
        ApplicationConfiguration.set("dindag.motion.show_favorite_helper_text_on_item_page", true);

        // Hide coins and text on points page:
        ApplicationConfiguration.set("competition.points.hide_coin_images", true);
        // Together with the coin-image flag above, this leaves the points page without both its
        // images and its bottom text.
        ApplicationConfiguration.set("competition.points.hide_bottom_text", true);

        // Hide trophy image on standings page:
        ApplicationConfiguration.set("competition.standings.hide_trophy_image", true);
        
        // Hide the money image in rygestop statistics page:
        ApplicationConfiguration.set("rygestop.nonsmoker.summary.hide_money_image", true);

        // Health test is not shuffled
        ApplicationConfiguration.set("tests.sundhedstest.dont_randomize", true);

        // Remove additional items from Graph menu
        MinStatusActivity.GRAPH_TYPES.remove(MinStatusActivity.GraphType.KvikTast);
        // GRAPH_TYPES is a shared static collection. Removing entries here, during class
        // initialization, means every later reader sees the graph menu without KvikTast and
        // Wellbeing.
        MinStatusActivity.GRAPH_TYPES.remove(MinStatusActivity.GraphType.Wellbeing);

        // Signup links to this PDF as its end-user terms.
        ApplicationConfiguration.set("signup.eula_url", "http://content.vendor.example/content/pdf/client/Brugerbetingelser_client.pdf");

        // Allow changing usernames:
        ApplicationConfiguration.set("settings.profile.disallow_change_username", false);

        // Show info button on body age:
        ApplicationConfiguration.set("app.info_button_in_body_age", true);

        // Signup info text:
        ApplicationConfiguration.set("signup_welcome.signupcode_info_text_res", R.string.info_signup_code);

        // Modules on first summary page:
        frontpageModules = new int[] {
                0,
                6,
                2,
                1,
        };

        // The menu is built last, after every configuration value above has been set.
        setupMenu();
    }
        
    /**
     * Each call only appends, and nothing here clears MENU or the subItems lists first. A second
     * call would therefore add every entry and sub-entry again.
     */
    public static void setupMenu() {
        // The order of the MENU.add calls is the order of the top-level menu: summary, auto
        // tracker, status, social, 360 sundhed, job og krop, kost, motion, rygestop, mailbox,
        // settings, eleven entries in all.
        ApplicationConfiguration.MENU.add(MFMenuItems.SUMMARY);
        // FromActivity builds an entry from an id, a label resource and the activity class to
        // open.
        ApplicationConfiguration.MENU.add(MFMenuItem.FromActivity(999666, R.string.min_auto_tracker, AutoTrackerModulesActivity.class));

        // STATUS is a shared predefined item, so its sub-items are added to that object itself and
        // it is then placed in MENU.
        MFMenuItems.STATUS.subItems.add(MFMenuItems.STATUS_MY_STATUS);          
        MFMenuItems.STATUS.subItems.add(MFMenuItems.STATUS_GOALS);
        MFMenuItems.STATUS.subItems.add(MFMenuItems.STATUS_REMINDERS);
        MFMenuItems.STATUS.subItems.add(MFMenuItems.STATUS_WEIGHT_MEASUREMENTS);
        MFMenuItems.STATUS.subItems.add(MFMenuItems.COMPETITION_LEGACY_TASK);
        // STATUS is added after its five sub-items are attached, so the entry in MENU already
        // carries them.
        ApplicationConfiguration.MENU.add(MFMenuItems.STATUS);

        // The social group mixes predefined social items with the three legacy competition pages.
        MFMenuItems.SOCIAL.subItems.add(MFMenuItems.SOCIAL_CHALLENGES);
        MFMenuItems.SOCIAL.subItems.add(MFMenuItems.SOCIAL_VIEW_POSTS);
        MFMenuItems.SOCIAL.subItems.add(MFMenuItems.COMPETITION_LEGACY_STANDINGS);
        MFMenuItems.SOCIAL.subItems.add(MFMenuItems.COMPETITION_LEGACY_POINTS);
        MFMenuItems.SOCIAL.subItems.add(MFMenuItems.COMPETITION_LEGACY_MEDALS);
        // Same pattern as STATUS: the shared item is filled, then added.
        ApplicationConfiguration.MENU.add(MFMenuItems.SOCIAL);

        // NameEntry is given only an id and a label, with no activity class; the entry serves as a
        // heading for the sub-items added to it.
        MFMenuItem item360Sundhed = MFMenuItem.NameEntry(100000, R.string.menu_360_sundhed);
        // Sub-items are added after creation because this item is built here, not predefined.
        item360Sundhed.subItems.add(MFMenuItems.TESTS_SUNDHEDSTEST);
        item360Sundhed.subItems.add(MFMenuItems.TESTS_BODYAGE);
        // Added after its two tests are attached.
        ApplicationConfiguration.MENU.add(item360Sundhed);

        // This group's three sub-entries open generic list activities, configured through extras
        // bundles.
        MFMenuItem itemJobOgKrop = MFMenuItem.NameEntry(100400, R.string.menu_job_og_krop);
        // The bundle is built from alternating key and value arguments. The L suffix makes
        // category_id a long, not an int.
        itemJobOgKrop.subItems.add(MFMenuItem.FromActivity(100401, R.string.menu_job_og_krop_raad_elastik, ArticleListActivity.class,
                                   AndroidTools.createBundle("category_id", 2829L, "help_enabled", false, "search_enabled", false)));
        // Same video list activity as elsewhere, with ratings and search turned off and autoplay
        // turned on through its extras.
        itemJobOgKrop.subItems.add(MFMenuItem.FromActivity(100402, R.string.menu_job_og_krop_video_elastik, VideoListActivity.class,
                                   AndroidTools.createBundle("videoCategoryId", -357L, "rating_enabled", false, "search_enabled", false,
                                                                               "autoplay_video", true)));
        // Same article list activity as the first sub-entry, pointed at a different category
        // through category_id.
        itemJobOgKrop.subItems.add(MFMenuItem.FromActivity(100403, R.string.menu_job_og_krop_mindfulness, ArticleListActivity.class,
                                   AndroidTools.createBundle("category_id", 2828L, "help_enabled", false, "search_enabled", false)));
        // Added after its three sub-entries are attached.
        ApplicationConfiguration.MENU.add(itemJobOgKrop);

        // Groups the diet-related predefined items under one heading.
        MFMenuItem itemKost = MFMenuItem.NameEntry(100100, R.string.menu_kost);
        itemKost.subItems.add(MFMenuItems.DINDAG_KOST);
        itemKost.subItems.add(MFMenuItems.DINDAG_KVIKKOST);
        itemKost.subItems.add(MFMenuItems.RECIPES);
        itemKost.subItems.add(MFMenuItems.MADBIO);
        // Kost follows job og krop in the menu because of the order of these add calls.
        ApplicationConfiguration.MENU.add(itemKost);

        // Mixes three predefined motion items with one entry built here.
        MFMenuItem itemMotion = MFMenuItem.NameEntry(100200, R.string.menu_motion);
        itemMotion.subItems.add(MFMenuItems.DINDAG_MOTION);
        itemMotion.subItems.add(MFMenuItems.BURN_TABLE);
        itemMotion.subItems.add(MFMenuItems.EXERCISE_GUIDE);
        // The test-yourself list is built here with its own id, not taken from the predefined
        // items.
        itemMotion.subItems.add(MFMenuItem.FromActivity(100201, R.string.menu_tests_test_yourself, TestDigSelvListActivity.class));
        // Motion is added after its four sub-items are attached.
        ApplicationConfiguration.MENU.add(itemMotion);

        // The three sub-entries below share one rule and show in two complementary states.
        MFMenuItem itemRygestop = MFMenuItem.NameEntry(100300, R.string.menu_rygestop);
        // The enter entry is visible when the status is not 2, or when the timestamp is in the
        // future.
        itemRygestop.subItems.add(MFMenuItem.FromActivity(100301, R.string.menu_rygestop_enter, PaaVejActivity.class).withVisibilityFunction(
                    new MFMenuItem.VisibilityFunction() {
                        public boolean isVisible(WelteNexApplication aplication) {
                            // Example: status 2 with a past timestamp gives false, so the entry is
                            // hidden. Status 2 with a future timestamp, or any other status, gives
                            // true.
                            return (aplication.content.rygestop.getRygestopStatusBlocking(aplication) != 2)
                                    ||
                                    (aplication.content.rygestop.isRygestopTimestampInFuture(aplication));
                        }
                    }
                ));
        // The settings entry has no visibility function.
        itemRygestop.subItems.add(MFMenuItem.FromActivity(100302, R.string.menu_rygestop_settings, StatusActivity.class));
        // This condition is the exact negation of the enter entry's, so with consistent answers
        // from the two calls, either enter shows or health and savings show, never both.
        itemRygestop.subItems.add(MFMenuItem.FromActivity(100303, R.string.menu_rygestop_health, NonSmokerActivity.class, AndroidTools.createBundle("flippity-floppity-floo", true)).withVisibilityFunction(
                    new MFMenuItem.VisibilityFunction() {
                        public boolean isVisible(WelteNexApplication aplication) {
                            // Example: status 2 and a past timestamp gives true, so health shows
                            // and enter is hidden.
                            return (aplication.content.rygestop.getRygestopStatusBlocking(aplication) == 2)
                                    &&
                                    (!aplication.content.rygestop.isRygestopTimestampInFuture(aplication));
                        }
                    }
                ));
        // This opens the same NonSmokerActivity as the health entry, but without the extra bundle,
        // so the two entries differ only in that extra.
        itemRygestop.subItems.add(MFMenuItem.FromActivity(100304, R.string.menu_rygestop_savings, NonSmokerActivity.class).withVisibilityFunction(
                    new MFMenuItem.VisibilityFunction() {
                        public boolean isVisible(WelteNexApplication aplication) {
                            // Same test as the health entry, so savings and health always appear
                            // and disappear together.
                            return (aplication.content.rygestop.getRygestopStatusBlocking(aplication) == 2)
                                    &&
                                    (!aplication.content.rygestop.isRygestopTimestampInFuture(aplication));
                        }
                    }
                ));

        // Rygestop is added after all four of its sub-entries.
        ApplicationConfiguration.MENU.add(itemRygestop);

        // Mailbox comes after all custom groups.
        ApplicationConfiguration.MENU.add(MFMenuItems.MAILBOX);

        // Settings is the last top-level entry.
        ApplicationConfiguration.MENU.add(MFMenuItems.SETTINGS);
    }

}
