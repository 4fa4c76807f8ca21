/*
 * Carries one shortcode error as two strings read by Gson, the error text and the content that
 * failed, and gives them value equality.
 */
package com.caltetra.ksf.Models;

import com.google.gson.annotations.SerializedName;

public class BlockShortcodeError {
  
  /**
   * Description of the error
   */
  @SerializedName("errorMessage")
  private String errorMessage = null;

  /**
   * The flawed block
   */
  @SerializedName("content")
  private String content = null;

  
  /**
   * Description of the error
   */
  public String getErrorMessage() {
    return errorMessage;
  }
  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  
  /**
   * The flawed block
   */
  public String getContent() {
    return content;
  }
  public void setContent(String content) {
    this.content = content;
  }

  

  @Override
  public String toString()  {
    return "class BlockShortcodeError {\n" +
          "  errorMessage: " + errorMessage + "\n" +
          "  content: " + content + "\n" +
          "}\n";
  }

  
   @Override
   public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BlockShortcodeError blockShortcodeError = (BlockShortcodeError) o;
    // Equal only when both strings match null-safely; the getClass check keeps subclasses unequal.
    return (errorMessage == null ? blockShortcodeError.errorMessage == null : errorMessage.equals(blockShortcodeError.errorMessage)) &&
        (content == null ? blockShortcodeError.content == null : content.equals(blockShortcodeError.content));
  }

  @Override
  public int hashCode() {
    // With both fields null the hash is 17 times 31 times 31, which is 16337; each non-null string
    // adds its own hash at its step.
    int result = 17;
    result = 31 * result + (errorMessage == null ? 0: errorMessage.hashCode());
    result = 31 * result + (content == null ? 0: content.hashCode());
    return result;
  }
}
