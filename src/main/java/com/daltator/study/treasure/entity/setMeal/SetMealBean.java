/*
 * Empty type with no fields or methods, so its instances carry no data.
 */
package com.daltator.study.treasure.entity.setMeal;

public class SetMealBean {
}
