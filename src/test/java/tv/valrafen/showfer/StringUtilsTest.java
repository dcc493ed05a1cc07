package tv.valrafen.showfer;

import org.junit.Test;

import tv.valrafen.showfer.helpers.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The "play" links the splash hands on: only a link of the asked type with an id gives an id. */
public class StringUtilsTest {

    @Test
    public void playLinkGivesItsIdOnlyForItsTypeAndWithAnId() {
        assertEquals(Long.valueOf(42), StringUtils.parseDifProtocol("showfer://play/42", "play"));
        assertNull(StringUtils.parseDifProtocol("showfer://channel/42", "play"));
        assertNull(StringUtils.parseDifProtocol("showfer://play/", "play"));
        assertNull(StringUtils.parseDifProtocol("showfer://play/news", "play"));
    }
}
