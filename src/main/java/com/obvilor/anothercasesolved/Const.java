/*
 * Holds static lookup data for the Android layer: item codes with display names and amounts, three
 * code-to-integer maps, dialog type constants and a carrier check. Item.getItem(String) supplies
 * the product name and amount to AnotherCaseSolved.pay. Data carries a dialog type and its text to
 * the shared dialog, and checkSIM sets AnotherCaseSolved.imsi at startup. The three maps start
 * empty and are filled only by their PutMap methods.
 */
package com.obvilor.anothercasesolved;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Const
{
    /**
     * m and l receive identical entries keyed by numeric item codes; d is keyed by the TOOL codes
     * and the two seven-digit codes.
     */
    public static Map<String, Integer> m = new HashMap<String, Integer>();
    public static Map<String, Integer> l = new HashMap<String, Integer>();
    public static Map<String, Integer> d = new HashMap<String, Integer>();

    public static String iap = "iap_xiaomi";
    public static String newGame = "E2W_NewGame";
    public static String share = "share";
    public static String spread = "spread";
    public static String evaluate = "evaluate";
    public static String url = "http://game.xiaomi.com/app-appdetail--app_id__YOUR_APP_ID.html";

	public static final int DialogTypeExit = 0;
	public static final int DialogTypeUnlock = 1;
	public static final int DialogTypePerfect = 2;

	/**
	 * Pairs one of the DialogType constants with the string shown with it, such as the star count
	 * or money passed in by AnotherCaseSolved.
	 */
	public static class Data
	{
		public int type;
		public String number;
		public Data(int type ,String number)
		{
			this.type = type;
			this.number = number;
		}
	}

    /**
     * put replaces an existing key, so calling this more than once still leaves the same fifteen
     * entries; lPutMap and dPutMap behave the same way.
     */
    public static void mPutMap()
    {
        m.put("007",12);
        m.put("008",12);
        m.put("009",12);
        m.put("010",2);
        m.put("011",6);
        m.put("012",12);
        m.put("013",18);
        m.put("014",24);
        m.put("015",30);
        m.put("016",2);
        m.put("017",2);
        m.put("018",2);
        m.put("019",2);
        m.put("020",2);
        m.put("021",18);
    }

    public static void lPutMap()
    {
        l.put("007",12);
        l.put("008",12);
        l.put("009",12);
        l.put("010",2);
        l.put("011",6);
        l.put("012",12);
        l.put("013",18);
        l.put("014",24);
        l.put("015",30);
        l.put("016",2);
        l.put("017",2);
        l.put("018",2);
        l.put("019",2);
        l.put("020",2);
        l.put("021",18);
    }

    public static void dPutMap()
    {
        d.put("TOOL10",2);
        d.put("TOOL11",6);
        d.put("TOOL12",12);
        d.put("TOOL13",18);
        d.put("5120430",12);
        d.put("5120431",12);
        d.put("TOOL9",12);
        d.put("TOOL14",2);
        d.put("TOOL15",2);
        d.put("TOOL16",2);
        d.put("TOOL17",2);
        d.put("TOOL18",2);
        d.put("TOOL19",2);
    }

    public static final int ChinaNull = 0;
    public static final int ChinaMobile = 1;
    public static final int ChinaUnicom = 2;
    public static final int ChinaTelecom = 3;

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Reads the SIM operator code and maps it to a carrier constant as marked below. An unlisted
     * code, a null operator or any exception all give ChinaNull; an exception occurs, for example,
     * when the telephony service is missing and the manager is null.
     */
    public static int checkSIM(Context context)
    {
        try
        {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telManager.getSimOperator();
            if (operator != null)
            {
                // Logs the raw operator code at error level under the tag "Unity".
                Log.e("Unity", operator);
                // 中国移动
                if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007"))
                    return ChinaMobile;
                // 中国联通
                if (operator.equals("46001"))
                    return ChinaUnicom;
                // 中国电信
                if (operator.equals("46003") || operator.equals("46005") || operator.equals("20404"))
                    return ChinaTelecom;
            }
            else
            {
                Log.e("Unity", "operator is null");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return ChinaNull;
    }

    /**
     * code, name and amount are all strings; amount is passed unchanged as order_amount in
     * AnotherCaseSolved.pay. The items table lists the numeric codes 007 to 022, then 5120430,
     * 5120431 and TOOL9 to TOOL19, and ends with null at index 29.
     */
    public static class Item
    {

        // 最后一项为 null，作为查找循环的结束标记
        public static final Item[] items = new Item[]{
                new Item("007", "订阅", "12"),
                new Item("008", "卡车", "18"),
                new Item("009", "激活前5章节", "30"),
                new Item("010", "15个糖果", "12"),
                new Item("011", "50个糖果", "30"),
                new Item("012", "150个糖果", "68"),
                new Item("013", "750个糖果", "128"),
                new Item("014", "1500个糖果", "328"),
                new Item("015", "4000个糖果", "648"),
                new Item("016", "报纸礼包", "2"),
                new Item("017", "谜题礼包", "2"),
                new Item("018", "嫌疑犯礼包", "2"),
                new Item("019", "城市搜索礼包", "2"),
                new Item("020", "犯罪现场礼包", "2"),
                new Item("021", "急速礼包", "18"),
                new Item("022", "激活第6章节", "12"),

                new Item("5120430" , "卡车", "12"),

                new Item("5120431" , "订阅" , "12"),
                new Item("TOOL9" , "激活后续关卡" , "12"),

                new Item("TOOL10", "20个糖果", "2"),
                new Item("TOOL11", "70个糖果", "6"),
                new Item("TOOL12", "150个糖果", "12"),
                new Item("TOOL13", "250个糖果", "18"),
                new Item("TOOL14", "报纸礼包", "2"),
                new Item("TOOL15", "谜题礼包", "2"),
                new Item("TOOL16", "嫌疑犯礼包", "2"),
                new Item("TOOL17", "城市搜索礼包", "2"),
                new Item("TOOL18", "犯罪现场礼包", "2"),
                new Item("TOOL19", "急速礼包", "18"),
                null,
        };


        public String code;
        public String name;
        public String amount;

        public Item(String code, String name, String amount)
        {
            this.code = code;
            this.name = name;
            this.amount = amount;
        }

        /**
         * Indexes the array directly: 29 returns the null terminator, and 30 or higher throws
         * ArrayIndexOutOfBoundsException.
         */
        public static Item getItem(int index)
        {
            return items[index];
        }

        /**
         * Scans up to the null terminator and returns the first index whose code equals pid, or -1
         * if none does. Example: "TOOL9" returns 18. pid must not be null, because compareTo is
         * called on it.
         */
        public static  int getItemIndex(String pid)
        {
            for (int i = 0; items[i] != null; ++i)
            {
                if (pid.compareTo(items[i].code) == 0 )
                {
                    System.out.println("pid:"+pid + " index:" + i);
                    return i;
                }
            }
            return -1;
        }

        /**
         * Same scan as getItemIndex, but returns the entry itself, or null when no code matches;
         * each match is printed to standard output.
         */
        public static Item getItem(String pid)
        {
            for (int i = 0; items[i] != null; ++i)
            {
                if (pid.compareTo(items[i].code) == 0)
                {
                    System.out.println("pid:" + pid + " index:" + i);
                    return items[i];
                }
            }
            return null;
        }
    }

}
