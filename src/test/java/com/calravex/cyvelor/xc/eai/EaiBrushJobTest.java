/*
 * Drives the E-AI practice screen against the ServerSetting stub in two Robolectric tests. One
 * test answers the single question, submits it from the answer card and follows the result into
 * the report. The other serves a figure inside the question text and waits for it to replace its
 * placeholder. Both tests put SESSION on the questions path before launching. The submit test then
 * overwrites that same path mid-test, so the reply to the submit differs from the reply to the
 * load. The server sits in a static field shared by both tests and is stopped after the last one.
 */
package com.calravex.cyvelor.xc.eai;

import static com.calravex.cyvelor.xc.Flow.host;
import static com.calravex.cyvelor.xc.Flow.next;
import static com.calravex.cyvelor.xc.Flow.shows;
import static com.calravex.cyvelor.xc.Flow.tap;
import static com.calravex.cyvelor.xc.Flow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.qualatec.commonlibrary.base.BaseApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.robolectric.RobolectricTestRunner;

import cyvelor.calravex.com.xclibrary.R;
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiBrushActivity;
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiBrushCardActivity;
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiReportActivity;
import stubserver.StubServer;

/** An E-AI smart practice session, answered, submitted from the answer card. */
@RunWith(RobolectricTestRunner.class)
public class EaiBrushJobTest {
    /**
     * Path the tests put the session under; the recorded requests on it are later looked up by the
     * tail /eai/questions, and PracticeRulesTest reuses both this and SESSION.
     */
    static final String QUESTIONS = "practice/api/xc/exam/eai/questions.json";
    /** One single-choice question; shared with the other practice tests as the question list. */
    public static final String QUESTION_LIST = "[{\"id\":901,\"type\":1,\"questionNum\":1,\"question\":\"<p>下列哪一项是省会城市？</p>\","
            + "\"xcExamQuestionOptionDOList\":[{\"questionOption\":\"A\",\"optionValue\":\"苏州\"},{\"questionOption\":\"B\",\"optionValue\":\"南京\",\"rightStatus\":1}]}]";
    /**
     * A session that starts at question 1 and lists QUESTION_LIST. Its gettime value is asserted
     * to come back in the submitted body. The image test rewrites its question HTML by exact
     * string replace, so the question text here and in that replace must stay identical.
     */
    static final String SESSION = "{\"result\":{\"currentQuestionNum\":1,\"gettime\":\"2026-12-18 10:00:00\",\"totalTime\":5,"
            + "\"questionList\":" + QUESTION_LIST + "}}";
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = new ServerSetting();
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void anAnswerIsSubmittedFromTheCardAndTheReportOpens() throws Exception {
        BaseApplication.setUserToken("tok-1");
        sServer.put(QUESTIONS, SESSION);
        Activity host = host();
        XCEaiBrushActivity.Companion.launch(host);
        XCEaiBrushActivity brush = next(host, XCEaiBrushActivity.class);
        // Option B's text appears only once the session reply has been applied, so waiting on it
        // means the question is loaded.
        waitFor(brush, "南京");
        assertTrue(shows(brush, "下列哪一项是省会城市？"));

        tap(brush, "南京");
        brush.findViewById(R.id.iv_exam_card).performClick();
        XCEaiBrushCardActivity card = next(brush, XCEaiBrushCardActivity.class);
        // Swaps the reply before submitting so the submit's response carries 77, which reaches the
        // report screen as its xc_value extra (asserted below).
        sServer.put(QUESTIONS, "{\"result\":77}");
        card.findViewById(R.id.tvSubmit).performClick();
        // Submitting completes asynchronously, so this idles until the card has started its next
        // activity.
        Screen.idleUntil(() -> shadowOf(card).peekNextStartedActivity() != null);

        // Loading and submitting hit the same path, so the last record on it is the submit.
        StubServer.Recorded put = sServer.server.last("/eai/questions");
        assertEquals("PUT", put.method);
        // Option B was tapped, so its letter is the stored answer; the body must also echo
        // SESSION's gettime string.
        assertTrue(put.body, put.body.contains("\"userAnswer\":\"B\"") && put.body.contains("2026-12-18 10:00:00"));
        XCEaiReportActivity report = next(card, XCEaiReportActivity.class);
        assertEquals(77L, report.getIntent().getLongExtra("xc_value", 0));
        // Submitting from the card also finishes the practice screen behind it.
        assertTrue(brush.isFinishing());
    }

    @Test
    public void aQuestionsFigureLoadsInPlaceOfItsPlaceholder() throws Exception {
        BaseApplication.setUserToken("tok-1");
        // Writes a real 40x30 PNG under the stub's data folder at pic/fig1.png, so a GET of
        // /pic/fig1.png can be served with it.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        File figure = new File(sServer.data, "pic/fig1.png");
        figure.getParentFile().mkdirs();
        Files.write(figure.toPath(), png.toByteArray());
        // In Java the \\\" sequence becomes a backslash and a quote, which JSON reads as a quote
        // inside the string, so the question becomes plain text followed by an img tag pointing at
        // the figure.
        sServer.put(QUESTIONS, SESSION.replace("<p>下列哪一项是省会城市？</p>", "看图回答<img src=\\\"/pic/fig1.png\\\">"));
        Activity host = host();
        XCEaiBrushActivity.Companion.launch(host);
        XCEaiBrushActivity brush = next(host, XCEaiBrushActivity.class);
        waitFor(brush, "南京");

        TextView question = brush.findViewById(R.id.tv_exam_question);
        // The figure loads asynchronously; until then picture yields the placeholder, or null
        // while there is no single image span.
        Screen.idleUntil(() -> picture(question) instanceof BitmapDrawable);
        // A width of 40 shows that the drawable now holds the served PNG rather than the
        // placeholder.
        assertEquals(40, ((BitmapDrawable) picture(question)).getBitmap().getWidth());
        assertEquals("GET", sServer.server.last("/pic/fig1.png").method);
    }

    /** What the question's one image shows now. */
    private static Drawable picture(TextView view) {
        // The cast holds once the HTML with its img has been set. The method yields null unless
        // exactly one ImageSpan exists, and getCurrent unwraps a container drawable to the one it
        // draws now, so a swapped-in bitmap is seen.
        Spanned text = (Spanned) view.getText();
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        return spans.length == 1 ? spans[0].getDrawable().getCurrent() : null;
    }
}
