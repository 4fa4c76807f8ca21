/*
 * Empty model type. Every Alignment equals every other, hashes to 17 and prints as an empty class
 * block, which keeps equals and hashCode consistent.
 */
package com.caltetra.ksf.Models;

public class Alignment {


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Alignment alignment = (Alignment) o;
    return true;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Alignment {\n");

    sb.append("}\n");
    return sb.toString();
  }


  @Override
  public int hashCode() {
    int result = 17;
    return result;
  }

}
