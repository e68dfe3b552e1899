/*
 * Keeps app-wide task state in static fields and mirrors some flags in the task_file
 * SharedPreferences. Flag getters prefer the in-memory Config and read the stored preference only
 * when no Config is set, while setters write both. Lookups on the query config fall back to fixed
 * defaults when it is null. buildRandomItems draws 49 distinct entries from the static title list,
 * gives them random amounts that add up to the requested total and times within the last day, and
 * returns them newest first.
 */
package app.gold;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.jalrabex.task.R;
import com.jalrabex.task.api.models.Config;
import com.jalrabex.task.api.models.QueryConfigRes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * @description 任务配置与本地存储
 */
public class TaskStore {

    /**
     * Needs at least 49 entries in items. The amounts add up to goldCount, up to float rounding:
     * the pool starts at goldCount - 0.49, each of 48 draws takes curGold and puts 0.01 back, and
     * the last entry gets the rest plus 0.01, restoring 48 × 0.01 + 0.01 = 0.49.
     */
    public static List<TaskItem> buildRandomItems(float goldCount) {
        // 复制一份，不影响原始列表
        List<TaskItem> list = new ArrayList<>();
        // The loop removes entries and sets amount and timestamp on them, so it works on fresh
        // TaskItem objects and the static items list keeps all 100 entries.
        List<TaskItem> copy = new ArrayList<>();
        for (TaskItem t : items) copy.add(new TaskItem(t.title, t.imageRes));
        // For goldCount 10 the pool starts at 9.51; a first draw of 1.90 leaves 9.51 - 1.90 + 0.01
        // = 7.62.
        float gold = (float) (goldCount-0.49);
        Random r = new Random();
        for (int i = 0;i < 48;i++) {
            float curGold = randomAmount(gold);
            gold = (float) (gold - curGold + 0.01);
            // Removing a random index from the copy picks each title at most once per call.
            TaskItem item = copy.remove(r.nextInt(copy.size()));
            item.amount = curGold;
            item.setTimestamp(randomTimestamp());
            list.add(item);
        }
        TaskItem item = copy.remove(r.nextInt(copy.size()));
        item.amount = (float) (gold + 0.01);
        item.setTimestamp(randomTimestamp());
        list.add(item);
        // TaskItem.compareTo orders the newest timestamp first.
        Collections.sort(list);

        return list;
    }

    public static long randomTimestamp() {
        long now = System.currentTimeMillis();
        long dayMillis = 24 * 60 * 60 * 1000;
        // nextInt gives 0 up to one millisecond short of a day (86,400,000 ms fits in an int), so
        // the time lies within the last 24 hours.
        long diff = new Random().nextInt((int) dayMillis);

        return now - diff;
    }

    public static float randomAmount(float gold) {
        // Uniform in [0, gold / 2) for positive gold; for zero or negative gold it is at most 0,
        // and the floor below turns it into 0.01.
        float amount = new Random().nextFloat() * gold * 0.5f;
        if (amount < 0.01) {
            amount = 0.01f;
        }
        // Truncates to whole hundredths, e.g. 1.237 gives 123 and then about 1.23; the result is a
        // float, so it is only close to a two-decimal value.
        int result = (int) (100 * amount);
        return result * 0.01f;
    }

    public final static List<TaskItem> items = new ArrayList<>();
    public static Config config;
    public static QueryConfigRes.QueryConfig queryConfig;
    public static List<QueryConfigRes.Gold> goldList;
    public static int signDay;
    /**
     * -1 means the counter has not yet been loaded from preferences in this process.
     */
    public static int finishNum = -1;
    public static String finishDay;
    public static int earnedGold;
    /**
     * -1 until the first lookup; only a positive height is kept.
     */
    public static int statusBarHeight = -1;
    public static long totalGold;

    static {
        // buildRandomItems draws 49 distinct entries from these 100.
        items.add(new TaskItem("如梦醉醒", R.mipmap.tx_1));
        items.add(new TaskItem("嫣然若夕", R.mipmap.tx_2));
        items.add(new TaskItem("他融……我命", R.mipmap.tx_3));
        items.add(new TaskItem("人海茫茫", R.mipmap.tx_4));
        items.add(new TaskItem("英英快乐", R.mipmap.tx_5));
        items.add(new TaskItem("沁水百合", R.mipmap.tx_6));
        items.add(new TaskItem("共度朝夕", R.mipmap.tx_7));
        items.add(new TaskItem("悠闲自得", R.mipmap.tx_8));
        items.add(new TaskItem("人生如茶", R.mipmap.tx_9));
        items.add(new TaskItem("冷酷的云", R.mipmap.tx_10));
        items.add(new TaskItem("闲庭信步", R.mipmap.tx_11));
        items.add(new TaskItem("正二8紧", R.mipmap.tx_12));
        items.add(new TaskItem("面朝阳光", R.mipmap.tx_13));
        items.add(new TaskItem("风淡云轻", R.mipmap.tx_14));
        items.add(new TaskItem("深海不蓝-", R.mipmap.tx_15));
        items.add(new TaskItem("旧梦离裳", R.mipmap.tx_16));
        items.add(new TaskItem("绒兔星球", R.mipmap.tx_17));
        items.add(new TaskItem("日上中天", R.mipmap.tx_18));
        items.add(new TaskItem("尘烟梦雨", R.mipmap.tx_19));
        items.add(new TaskItem("缘分天空", R.mipmap.tx_20));
        items.add(new TaskItem("笑看红尘", R.mipmap.tx_21));
        items.add(new TaskItem("眉眼之间", R.mipmap.tx_22));
        items.add(new TaskItem("叶落抚尘", R.mipmap.tx_23));
        items.add(new TaskItem("中老年人", R.mipmap.tx_24));
        items.add(new TaskItem("陌上花开", R.mipmap.tx_25));
        items.add(new TaskItem("旧街凉风", R.mipmap.tx_26));
        items.add(new TaskItem("一米阳光", R.mipmap.tx_27));
        items.add(new TaskItem("叶随雨落", R.mipmap.tx_28));
        items.add(new TaskItem("樱桃芝士", R.mipmap.tx_29));
        items.add(new TaskItem("平镜海岸", R.mipmap.tx_30));
        items.add(new TaskItem("烟花沼泽", R.mipmap.tx_31));
        items.add(new TaskItem("永不｜言败", R.mipmap.tx_32));
        items.add(new TaskItem("人心向善", R.mipmap.tx_33));
        items.add(new TaskItem("失他失命。", R.mipmap.tx_34));
        items.add(new TaskItem("泽畔东篱", R.mipmap.tx_35));
        items.add(new TaskItem("我心寂寞", R.mipmap.tx_36));
        items.add(new TaskItem("颓废人士", R.mipmap.tx_37));
        items.add(new TaskItem("南辞北酒", R.mipmap.tx_38));
        items.add(new TaskItem("真心英雄", R.mipmap.tx_39));
        items.add(new TaskItem("稚气小奇", R.mipmap.tx_40));
        items.add(new TaskItem("且共从容", R.mipmap.tx_41));
        items.add(new TaskItem("与花辞酒", R.mipmap.tx_42));
        items.add(new TaskItem("醉问相思", R.mipmap.tx_43));
        items.add(new TaskItem("一叶知秋。", R.mipmap.tx_44));
        items.add(new TaskItem("步步莲花", R.mipmap.tx_45));
        items.add(new TaskItem("知足常乐", R.mipmap.tx_46));
        items.add(new TaskItem("一裘白衣", R.mipmap.tx_47));
        items.add(new TaskItem("傲雪残阳", R.mipmap.tx_48));
        items.add(new TaskItem("山秀溪清", R.mipmap.tx_49));
        items.add(new TaskItem("宁静随缘", R.mipmap.tx_50));
        items.add(new TaskItem("囚你无期", R.mipmap.tx_51));
        items.add(new TaskItem("海的颜色@", R.mipmap.tx_52));
        items.add(new TaskItem("独看夕阳", R.mipmap.tx_53));
        items.add(new TaskItem("甜味少女", R.mipmap.tx_54));
        items.add(new TaskItem("情场浪女", R.mipmap.tx_55));
        items.add(new TaskItem("似水流年", R.mipmap.tx_56));
        items.add(new TaskItem("快乐的心", R.mipmap.tx_57));
        items.add(new TaskItem("静水微澜", R.mipmap.tx_58));
        items.add(new TaskItem("一世清欢", R.mipmap.tx_59));
        items.add(new TaskItem("搞怪自语", R.mipmap.tx_60));
        items.add(new TaskItem("南有嘉鱼", R.mipmap.tx_61));
        items.add(new TaskItem("初雪净洵", R.mipmap.tx_62));
        items.add(new TaskItem("春时花宴", R.mipmap.tx_63));
        items.add(new TaskItem("坐看云起", R.mipmap.tx_64));
        items.add(new TaskItem("寒冰晨帝", R.mipmap.tx_65));
        items.add(new TaskItem("沉默是金", R.mipmap.tx_66));
        items.add(new TaskItem("天地人和", R.mipmap.tx_67));
        items.add(new TaskItem("迷鸟归林", R.mipmap.tx_68));
        items.add(new TaskItem("一世安稳", R.mipmap.tx_69));
        items.add(new TaskItem("墨染殇雪", R.mipmap.tx_70));
        items.add(new TaskItem("上善若水", R.mipmap.tx_71));
        items.add(new TaskItem("暴走っ苍穹", R.mipmap.tx_72));
        items.add(new TaskItem("孤牧栀笙", R.mipmap.tx_73));
        items.add(new TaskItem("还你笑脸", R.mipmap.tx_74));
        items.add(new TaskItem("轻描淡写", R.mipmap.tx_75));
        items.add(new TaskItem("你怎舍得", R.mipmap.tx_76));
        items.add(new TaskItem("丝雨如愁", R.mipmap.tx_77));
        items.add(new TaskItem("思念成瘾", R.mipmap.tx_78));
        items.add(new TaskItem("君临天下", R.mipmap.tx_79));
        items.add(new TaskItem("苍了夏靡", R.mipmap.tx_80));
        items.add(new TaskItem("山中老人", R.mipmap.tx_81));
        items.add(new TaskItem("以心交心", R.mipmap.tx_82));
        items.add(new TaskItem("闲云野鹤", R.mipmap.tx_83));
        items.add(new TaskItem("向钱看齐", R.mipmap.tx_84));
        items.add(new TaskItem("永不言败", R.mipmap.tx_85));
        items.add(new TaskItem("赫本的猫", R.mipmap.tx_86));
        items.add(new TaskItem("吉祥如意", R.mipmap.tx_87));
        items.add(new TaskItem("在水一方", R.mipmap.tx_88));
        items.add(new TaskItem("微微清风", R.mipmap.tx_89));
        items.add(new TaskItem("风在云颠", R.mipmap.tx_90));
        items.add(new TaskItem("风烛人家", R.mipmap.tx_91));
        items.add(new TaskItem("绿水悠悠", R.mipmap.tx_92));
        items.add(new TaskItem("错过花期", R.mipmap.tx_93));
        items.add(new TaskItem("坚信自已", R.mipmap.tx_94));
        items.add(new TaskItem("淡若清风", R.mipmap.tx_95));
        items.add(new TaskItem("凉笙姑凉", R.mipmap.tx_96));
        items.add(new TaskItem("人生如戏", R.mipmap.tx_97));
        items.add(new TaskItem("我心依旧", R.mipmap.tx_98));
        items.add(new TaskItem("跟风起雾", R.mipmap.tx_99));
        items.add(new TaskItem("午后茶香", R.mipmap.tx_100));
    }

    public static void setConfig(Config config) {
        TaskStore.config = config;
    }

    public static Config getConfig() {
        return config;
    }

    /**
     * Updates the in-memory Config when present and the stored flag; commit writes synchronously.
     * The key is spelled is_fist, the same key isFirst reads.
     */
    public static void setFirst(Context context, boolean isFirst) {
        if (config != null) {
            config.setFist(isFirst);
        }
        context.getSharedPreferences("task_file", Context.MODE_PRIVATE)
                .edit().putBoolean("is_fist", isFirst).commit();
    }

    /**
     * A set Config wins over the preference; with neither a Config nor a stored value the answer
     * is true.
     */
    public static boolean isFirst(Context context) {
        if (config != null) {
            return config.isFist();
        }

        return context.getSharedPreferences("task_file", Context.MODE_PRIVATE)
                .getBoolean("is_fist", true);
    }

    /**
     * Stores the binding as 1 in Config and true in preferences; nothing in this class clears it.
     */
    public static void saveWechatBind(Context context) {
        if (config != null) {
            config.setBindWechat(1);
        }
        context.getSharedPreferences("task_file", Context.MODE_PRIVATE)
                .edit().putBoolean("is_bind", true).commit();
    }

    public static boolean isBound(Context context) {
        if (config != null) {
            return config.isBindWechat();
        }

        return context.getSharedPreferences("task_file", Context.MODE_PRIVATE).getBoolean("is_bind", false);
    }

    public static void saveSource(String source, Context context) {
        context.getSharedPreferences("task_file", Context.MODE_PRIVATE)
                .edit().putString("source", source).commit();
    }

    public static String getSource(Context context) {
        return context.getSharedPreferences("task_file", Context.MODE_PRIVATE)
                .getString("source", "");
    }

    public static void saveSignIn(Context context, boolean signIn) {
        if (config != null) {
            config.setSignIn(signIn);
        }
        context.getSharedPreferences("task_file", Context.MODE_PRIVATE)
                .edit().putBoolean("is_sign", signIn).commit();
    }

    /**
     * Config takes precedence; the stored flag, default false, is read only when Config is null.
     */
    public static boolean isSignedIn(Context context) {
        if (config != null) {
            return config.isSignIn();
        }

        return context.getSharedPreferences("task_file", Context.MODE_PRIVATE)
                .getBoolean("is_sign", false);
    }

    public static void setSignDay(int day) {
        signDay = day;
    }

    public static void setGoldList(List<QueryConfigRes.Gold> goldList) {
        TaskStore.goldList = goldList;
    }

    /**
     * Finds the oneday_sign entry whose num equals signDay + 1, e.g. after signDay 2 it returns
     * the gold of the entry with num 3. Returns 0 when goldList is null or nothing matches;
     * parseInt throws NumberFormatException when a checked num or the matched gold is not numeric.
     */
    public static int getSignGold() {
        if (goldList == null) return 0;
        for (int i = 0;i < goldList.size();i++) {
            QueryConfigRes.Gold gold = goldList.get(i);
            if (gold.type.equals("oneday_sign") && Integer.parseInt(gold.num) == signDay + 1) {
                return Integer.parseInt(gold.gold);
            }
        }
        return 0;
    }

    public static void setQueryConfig(QueryConfigRes.QueryConfig queryConfig) {
        TaskStore.queryConfig = queryConfig;
    }

    /**
     * Reads only the in-memory Config: false when it is null, otherwise true only when isWithdraw
     * is exactly 1.
     */
    public static boolean isWithdrawEnabled(Context context) {
        if (config == null) {
            return false;
        }
        return config.isWithdraw == 1;
    }

    /**
     * Has no effect without a Config, and writes nothing to preferences.
     */
    public static void enableWithdraw(Context context) {
        if (config == null) {
            return;
        }
        config.isWithdraw = 1;
    }

    /**
     * Defaults to 10000 without a query config; unlike getLookAdNum, a non-numeric goldRate makes
     * parseDouble throw instead of falling back.
     */
    public static double getGoldRate() {
        if (queryConfig == null) {
            return 10000;
        }
        return Double.parseDouble(queryConfig.goldRate);
    }

    /**
     * Falls back to 10 both when the query config is missing and when lookAdNum cannot be parsed.
     */
    public static int getLookAdNum() {
        if (queryConfig == null) {
            return 10;
        }

        int num = 10;
        try {
            num = Integer.parseInt(queryConfig.lookAdNum);
        } catch (NumberFormatException ignored) {
        }
        return num;
    }

    public static String getWithdrawRuleUrl() {
        if (queryConfig == null) {
            return "";
        }
        return queryConfig.withdrawRuleUrl;
    }

    public static String getTaskUrl(Context context) {
        if (queryConfig == null) {
            return "";
        }
        return queryConfig.taskUrl;
    }

    public static void setEarnedGold(int gold) {
        earnedGold = gold;
    }

    public static int getEarnedGold() {
        return earnedGold;
    }

    /**
     * Looks up the platform status_bar_height dimension and keeps the result; because only a
     * positive value is kept, a 0 result is looked up again on each call.
     */
    public static int getStatusBarHeight() {
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }

        Resources res = Resources.getSystem();
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        return statusBarHeight = res.getDimensionPixelSize(resId);
    }

    public static void setTotalGold(long gold) {
        totalGold = gold;
    }

    public static long getTotalGold() {
        return totalGold;
    }

    /**
     * Increments today's finish count, saves it, and returns the value before the increment. For
     * example, the first call of a day with nothing stored loads 0, stores 1 and returns 0. The
     * count is reloaded when this is the first call in the process or when the date key changes.
     * The date uses the default time zone, since Locale.CHINA only affects formatting.
     */
    public static int nextFinishCount(Context context) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        String dateKey = format.format(new Date());
        SharedPreferences sp = context.getSharedPreferences("task_file", Context.MODE_PRIVATE);
        if (finishNum == -1 || !dateKey.equals(finishDay)) {
            finishNum = sp.getInt(dateKey + "finish_num", 0);
            finishDay = dateKey;
        }
        finishNum += 1;
        sp.edit().putInt(dateKey + "finish_num", finishNum).commit();

        return finishNum - 1;
    }

    /**
     * One list entry: title, image resource, amount, and a timestamp with its formatted text in
     * timeText.
     */
    public static class TaskItem implements Comparable<TaskItem> {
        public float amount;
        public String title;
        public int imageRes;
        public String timeText;
        public long timestamp;

        public TaskItem(String title, int imageRes) {
            this.title = title;
            this.imageRes = imageRes;
        }

        /**
         * Sets timeText together with timestamp; assigning the timestamp field directly would
         * leave timeText showing the old time.
         */
        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            timeText = sdf.format(new Date(timestamp));
        }

        @Override
        public int compareTo(TaskItem taskItem) {
            if (taskItem == null) return 1;
            // The negated comparison puts larger timestamps first, so sorting gives newest to
            // oldest; a null argument makes this item compare greater.
            return -Long.compare(timestamp, taskItem.timestamp);
        }
    }
}
