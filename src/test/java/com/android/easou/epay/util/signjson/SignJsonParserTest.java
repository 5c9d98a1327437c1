/*
 * Feeds reply texts to SignJsonParser.getMsgResponse and checks how the response object's fields
 * and its awards array end up in a SignMsgResponse.
 */
package com.android.easou.epay.util.signjson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Reading a sign-in reply. */
public class SignJsonParserTest {

    @Test
    public void codeOneGivesTheFieldsAndTheAwards() {
        // The code keeps its spaces, yet the awards are still read, so padding around 1 still
        // counts as code 1.
        SignMsgResponse response = SignJsonParser.getMsgResponse("{\"response\":{\"code\":\" 1 \","
                + "\"user_id\":\"u1\",\"name\":\"Tom\",\"number\":\"7\",\"awards\":["
                + "{\"id\":\"a1\",\"class\":\"3\",\"type\":\"coin\",\"value\":\"10\"}]}}");

        assertEquals(" 1 ", response.getCode());
        assertEquals("u1", response.getUser_id());
        assertEquals("Tom", response.getName());
        assertEquals("7", response.getNumber());
        assertEquals(1, response.getAwards().size());
        Awards award = response.getAwards().get(0);
        // The award keys id, class, type and value fill awardId, awardClass, awardType and
        // awardValue.
        assertEquals("a1", award.getAwardId());
        assertEquals("3", award.getAwardClass());
        assertEquals("coin", award.getAwardType());
        assertEquals("10", award.getAwardValue());
    }

    @Test
    public void anotherCodeGivesTheFieldsWithoutAwards() {
        SignMsgResponse response = SignJsonParser.getMsgResponse("{\"response\":{\"code\":\"0\","
                + "\"user_id\":\"u1\",\"name\":\"Tom\",\"number\":\"7\","
                + "\"awards\":[{\"id\":\"a1\",\"class\":\"3\",\"type\":\"coin\",\"value\":\"10\"}]}}");

        assertEquals("0", response.getCode());
        assertEquals("7", response.getNumber());
        // A code other than 1 leaves awards null even when the reply has an awards array.
        assertNull(response.getAwards());
    }

    @Test
    public void textThatIsNotAReplyGivesNull() {
        assertNull(SignJsonParser.getMsgResponse("not json"));
        // Neither text that is not JSON nor JSON without a response object throws; both give null.
        assertNull(SignJsonParser.getMsgResponse("{\"code\":\"1\"}"));
    }

    @Test
    public void aMissingFieldLeavesTheResponsePartlyFilled() {
        SignMsgResponse response = SignJsonParser.getMsgResponse(
                "{\"response\":{\"code\":\"1\",\"user_id\":\"u1\",\"name\":\"Tom\"}}");

        assertEquals("1", response.getCode());
        assertEquals("u1", response.getUser_id());
        assertEquals("Tom", response.getName());
        // Absent fields stay null, and a code-1 reply with no awards array gives null awards, not
        // an empty list.
        assertNull(response.getNumber());
        assertNull(response.getAwards());
    }
}
