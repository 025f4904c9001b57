package com.joke.speedfloatingball.bean;

/** Cloud configuration of the install dialog: the link its confirm button downloads. */
public class CloudBean {
    private String dialogConfirmClickLink;

    public String getDialogConfirmClickLink() {
        return dialogConfirmClickLink;
    }

    public void setDialogConfirmClickLink(String dialogConfirmClickLink) {
        this.dialogConfirmClickLink = dialogConfirmClickLink;
    }
}
