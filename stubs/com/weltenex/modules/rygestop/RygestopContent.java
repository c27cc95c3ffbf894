package com.weltenex.modules.rygestop;

import android.content.Context;

import com.mobileidentity.tools.DateTools;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

/**
 * Stand-in for the platform's smoking-cessation content: the user's status held in memory, and
 * the health benefit that the time since the quit day leads to, from a short table of milestones.
 */
public class RygestopContent {
    public static class SmokingStatus {
        /** 0 undecided, 1 cutting down, 2 quitting. */
        public int status;
        /** The quit day, as milliseconds within that day; null when none is set. */
        public Long timestampDay;

        public SmokingStatus(int status, Long timestampDay) {
            this.status = status;
            this.timestampDay = timestampDay;
        }
    }

    public interface RetrieveSmokingStatusCallback {
        void smokingStatusRetrieved(SmokingStatus status);
    }

    public interface GetCurrentHealthBenefitCallback {
        void currentHealthBenefit(long goalTimeSeconds, int currentTimeValue, String currentTimeUnit, int benefitTimeValue, String benefitTimeUnit, String title, String text);
    }

    private static final long[] BENEFIT_SECONDS = {20 * 60, 8 * 3600, 2 * 86400, 3 * 86400, 90 * 86400, 365 * 86400};
    private static final String[][] BENEFITS = {
            {"Puls og blodtryk", "Din puls og dit blodtryk er faldet til et normalt niveau."},
            {"Mere ilt i blodet", "Kulilten i blodet er halveret, og iltindholdet er normalt igen."},
            {"Smag og lugt", "Nerveenderne vokser igen, og du smager og lugter bedre."},
            {"Lettere vejrtrækning", "Luftvejene slapper af, og det er lettere at trække vejret."},
            {"Bedre kondition", "Blodomløbet er bedre, og lungerne arbejder op til en tiendedel bedre."},
            {"Sundere hjerte", "Risikoen for en blodprop i hjertet er halveret."},
    };
    private static final long[] UNIT_SECONDS = {86400, 3600, 60};
    private static final String[][] UNIT_NAMES = {{"dag", "dage"}, {"time", "timer"}, {"minut", "minutter"}};

    public SmokingStatus smokingStatus;

    public void getSmokingStatus(Context context, RetrieveSmokingStatusCallback callback) {
        callback.smokingStatusRetrieved(smokingStatus);
    }

    public int getRygestopStatusBlocking(Context context) {
        return smokingStatus == null ? 0 : smokingStatus.status;
    }

    public boolean isRygestopTimestampInFuture(Context context) {
        DateTime quitDay = quitDay();
        return quitDay != null && quitDay.isAfterNow();
    }

    public void getCurrentHealthBenefit(Context context, GetCurrentHealthBenefitCallback callback) {
        DateTime quitDay = quitDay();
        long seconds = quitDay == null ? 0 : Math.max(0, Seconds.secondsBetween(quitDay, DateTools.nowCopenhagen()).getSeconds());
        // The benefit is the first milestone not yet reached, or the last one once all are.
        int benefit = 0;
        while (benefit < BENEFIT_SECONDS.length - 1 && seconds >= BENEFIT_SECONDS[benefit]) {
            benefit++;
        }
        long goal = BENEFIT_SECONDS[benefit];
        int currentUnit = unit(seconds);
        int benefitUnit = unit(goal);
        int currentValue = (int) (seconds / UNIT_SECONDS[currentUnit]);
        int benefitValue = (int) (goal / UNIT_SECONDS[benefitUnit]);
        callback.currentHealthBenefit(goal, currentValue, UNIT_NAMES[currentUnit][currentValue == 1 ? 0 : 1],
                benefitValue, UNIT_NAMES[benefitUnit][benefitValue == 1 ? 0 : 1], BENEFITS[benefit][0], BENEFITS[benefit][1]);
    }

    private DateTime quitDay() {
        return smokingStatus == null || smokingStatus.timestampDay == null ? null : DateTools.midnightMillisCopenhagen(smokingStatus.timestampDay);
    }

    /** The largest unit that the seconds fill at least once; minutes below a minute. */
    private static int unit(long seconds) {
        int unit = 0;
        while (unit < UNIT_SECONDS.length - 1 && seconds < UNIT_SECONDS[unit]) {
            unit++;
        }
        return unit;
    }
}
