/*
 * Collects network and text helpers, and its instances also serve as cache entries.
 * fromNetworkResponse() reads the Date, Cache-Control, Expires and ETag headers of a response into
 * an entry that holds the body, the headers and the expiry times. newRequestQueue() wires a disk
 * cache and an HTTP stack into a started RequestQueue. The other static methods sniff image types
 * from leading bytes, shorten text by display width, and parse or format numbers, charsets and
 * dates.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import java.io.File;
import java.io.InputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;

public class NetUtils {

	/**
	 * ttl and softTtl are absolute times in milliseconds, not durations. fromNetworkResponse()
	 * sets both to the same value, and 0 means no expiry was found.
	 */
	public long ttl;
    public long softTtl;
    private static final String HEADER_CACHE_CONTROL = "Cache-Control";
    private static final String HEADER_DATE = "Date";
    private static final String HEADER_ETAG = "ETag";
    private static final String HEADER_EXPIRES = "Expires";
    /**
     * Server time from the Date header in milliseconds, or 0 if the header is absent or
     * unparsable.
     */
    public long serverDate;
    public static NetUtils fromNetworkResponse(NetworkResponse response) {
        long now = System.currentTimeMillis();

        Map headers = response.headers;
        long serverDate = 0;
        long softExpire = 0;
        long finalExpire = 0;
        long maxAge = 0;
        boolean hasCacheControl = false;

        String headerValue;

        headerValue = (String) headers.get(HEADER_DATE);
        if (headerValue != null) {
            serverDate = parseHttpDate(headerValue);
        }

        headerValue = (String) headers.get(HEADER_CACHE_CONTROL);
        if (headerValue != null) {
            hasCacheControl = true;
            String[] tokens = headerValue.split(",");
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    // no-cache or no-store gives no entry at all, even if other tokens would set
                    // an age.
                    return null;
                } else if (token.startsWith("max-age=")) {
                    try {
                        // Eight is the length of "max-age="; a value that does not parse leaves
                        // the previous maxAge.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception e) {
                    }
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    // Tokens are read in order, so whichever of max-age and must-revalidate comes
                    // later decides maxAge.
                    maxAge = 0;
                }
            }
        }

        headerValue = (String) headers.get(HEADER_EXPIRES);
        if (headerValue != null) {
            finalExpire = parseHttpDate(headerValue);
        }


        headerValue = (String) headers.get(HEADER_ETAG);

        // Any Cache-Control header uses maxAge, which stays 0 without a max-age token, so the
        // entry expires now. Without that header, the span from Date to Expires is added to local
        // time. Example: max-age=60 gives now + 60000, and a Date one minute before Expires also
        // gives now + 60000.
        if (hasCacheControl) {
            softExpire = now + maxAge * 1000;
        } else if (serverDate > 0 && finalExpire >= serverDate) {
            softExpire = now + (finalExpire - serverDate);
        }

        NetUtils entry = new NetUtils();
        entry.data = response.data;
        entry.etag = headerValue;
        entry.softTtl = softExpire;
        entry.ttl = entry.softTtl;

        entry.serverDate = serverDate;
        entry.responseHeaders = headers;

        return entry;
    }

    /**
	 * 解析 HTTP 日期
	 * 
	 * @param s
	 * @return 毫秒时间戳，解析失败返回 0
	 */
	public static long parseHttpDate(String s) {
		try {
			return DateUtils.parseDate(s).getTime();
		} catch (DateParseException e) {
		}
		return 0;
	}
    public byte[] data;
    public String etag;
    public Map responseHeaders = Collections.emptyMap();


	private static String toHexString(byte[] data) {
		// Null or empty input gives null. Otherwise each byte becomes two uppercase hex digits;
		// for example, byte 10 gives "0A".
		if (data == null || data.length <= 0) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			String hex = Integer.toHexString(data[i] & 0xff);
			if (hex.length() < 2) {
				builder.append(0);
			}
			builder.append(hex);
		}
		return builder.toString().toUpperCase();
	}

	/**
     * 根据文件的最前面几个字节来判断文件的类型
     *
     * @param fis 文件流
     * @return 图片类型 jpg/png/gif/bmp，无法识别返回 unknown，读取失败返回 null
     */
    public static String detectImageFormat(InputStream fis) {
        String imageType = null;
        // Only the first four bytes are read, enough for the longest signature checked here.
        byte[] b = new byte[4];
        try {
                fis.read(b, 0, b.length);
                String type = toHexString(b);
            // The signatures are matched with contains() anywhere in the eight hex digits, tested
            // in this order.
            if (type.contains("FFD8FF")) {
                imageType = "jpg";
            } else if (type.contains("89504E47")) {
                imageType = "png";
            } else if (type.contains("47494638")) {
                imageType = "gif";
            } else if (type.contains("424D")) {
                imageType = "bmp";
            } else {
                imageType = "unknown";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
        	// The stream is closed here in every case, so callers must not use it afterwards.
        	if(fis != null)
        	{
        		try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        }
        // Null is returned only when the read throws.
        return imageType;
    }

    public static boolean isSingleWidthChar(final char c) {
        // Characters from space to 0x7f and from 0xff61 to 0xff9f count as one column; everything
        // else, control characters included, counts as two.
        if (((c >= 0x0020) && (c <= 0x007f)) || ((c >= 0xff61) && (c <= 0xff9f))) {
            return true;
        }
        return false;
    }

    /**
     * Make string with maxLen.
     * Truncate string will append "……" at his behind.
     * Single width char is one lenght，Otherwise
     * is two length.
     */
    public static String ellipsize(final String source, final int maxLen) {
        String resultStr = source;
        int dLength = 0;
        // The first pass measures the whole string, and a string within maxLen is returned
        // unchanged.
        for (int i = 0; i < source.length(); i++) {
            dLength += isSingleWidthChar(source.charAt(i)) ? 1 : 2;
        }
        if (dLength > maxLen) {
            char[] chars = source.toCharArray();
            String desStr = "";
            int n = 0;
            // The second pass copies characters while they fit, then appends …… whether the limit
            // is hit exactly or the next character would pass it. Example with maxLen 4: "ab中文d"
            // gives "ab中……" and "a中中" gives "a中……". The ellipsis is not counted in the width.
            for (int i = 0; i < chars.length; i++) {
                int d = isSingleWidthChar(chars[i]) ? 1 : 2;
                if (n + d <= maxLen) {
                    n += d;
                    desStr += chars[i];
                    if (n == maxLen) {
                        desStr += "……";
                        resultStr = desStr;
                        break;
                    }
                } else {
                    desStr += "……";
                    resultStr = desStr;
                    break;
                }
            }
        }

        return resultStr;
    }

    /**
     * 格式化日期的显示
     *
     * @param pattern 格式化的类型
     * @param date    需要转化的日期
     * @return
     */
    public static String formatDate(String pattern, Date date) {
        // Only a failure in format() falls back to the default pattern.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String dateStr;
        try {
            dateStr = format.format(date);
        } catch (Exception e) {
            dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        }
        return dateStr;
    }

    public static boolean isBlank(final String text) {
        return (text == null) || (text.trim().length() == 0);
    }

    /**
     * The number the text holds. Text that is no number, such as a lone ".", gives
     * Double.MAX_VALUE, so that an upper limit refuses it.
     */
    public static double parseNumber(final String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    /**
     * Returns charset param with response headers map, or 'ISO-8859-1' is
     * none of them is presented in them.
     */
    public static String parseCharset(Map headers) {
        // The header name must match exactly, and the first segment, the media type, is skipped.
        // Example: "text/html; charset=UTF-8" gives "UTF-8".
        String contentType = (String) headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            for (int i = 1; i < params.length; i++) {
                // A parameter that is not exactly name=value, such as one with a second '=', is
                // skipped.
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2) {
                    if (pair[0].equals("charset")) {
                        return pair[1];
                    }
                }
            }
        }
        return "ISO-8859-1";
    }

    public static Date parseDateTime(String strDate) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // Text not in this pattern is logged, and null is returned.
            date = format.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    
    public static String formatRelativeTime(final String serverTime) {
        Date date = parseDateTime(serverTime);
        Calendar calendar = Calendar.getInstance();
        Calendar todayCal = Calendar.getInstance();
        calendar.setTime(date);
        todayCal.setTime(new Date(System.currentTimeMillis()));
        int diffYear = calendar.get(Calendar.YEAR);
        int diffMonth = calendar.get(Calendar.MONTH) + 1;
        int diffDay = calendar.get(Calendar.DAY_OF_MONTH);
        int toYear = todayCal.get(Calendar.YEAR);
        int toMonth = todayCal.get(Calendar.MONTH) + 1;
        int toDay = todayCal.get(Calendar.DAY_OF_MONTH);
        // Compares calendar fields, not elapsed time. The same day shows only the time, the same
        // month adds the day, the same year adds month and day, and other years get the full date.
        if (diffYear == toYear) {
            if (diffMonth == toMonth) {
                if (diffDay == toDay) {
                    final String format = "HH:mm";
                    return formatDate(format, calendar.getTime());
                } else {
                    final String format = "d日HH:mm";
                    return formatDate(format, calendar.getTime());
                }
            } else {
                final String format = "M月dd日HH:mm";
                return formatDate(format, calendar.getTime());
            }
        } else {
            final String format = "yyyy年M月d日HH:mm";
            return formatDate(format, calendar.getTime());
        }
    }

    /**
     * Creates a request queue with the default cache directory and calls start() on it.
     * The HTTP stack is always chosen by the SDK level.
     *
     * @param context A context
     * @return A started RequestQueue instance.
     */
    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        // The cache lives in a volley folder under the app cache directory.
        File cacheDir = new File(context.getCacheDir(), "volley");
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // The user agent is the package name, a slash and the version code, or volley/0 if the
            // package lookup fails; only the HttpClientStack branch uses it.
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            stack = new HurlStack();
        } else {
            stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
        }
        NetworkAdapter network = new NetworkAdapter(stack);
        RequestQueue queue = new RequestQueue(new DiskCache(cacheDir), network);
        queue.start();
        return queue;
    }
}
