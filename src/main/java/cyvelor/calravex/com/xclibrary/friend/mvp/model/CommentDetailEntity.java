/*
 * A comment's detail as CommentDetailView receives it; no screen reads any of its fields.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model;

import java.io.Serializable;

public class CommentDetailEntity implements Serializable {
}
