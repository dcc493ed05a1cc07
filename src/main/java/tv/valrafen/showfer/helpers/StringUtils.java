package tv.valrafen.showfer.helpers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static final String EVENT_PROTOCOL_REGEX = "showfer:\\/\\/%s\\/(\\d+)*";
    public static final String EVENT_PROTOCOL_TYPE = "play";

    public static Long parseDifProtocol(String url, String type) {
        String strPattern = String.format(EVENT_PROTOCOL_REGEX, type);
        Long resultID = null;
        Pattern pattern = Pattern.compile(strPattern);
        Matcher matcher = pattern.matcher(url);
        if (matcher.find() && matcher.group(1) != null) {
            resultID = Long.valueOf(matcher.group(1));
        }
        return resultID;
    }
}
