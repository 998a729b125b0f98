/*
 * A type with no fields or methods; it carries no data.
 */
package com.bribevex.news.feed.bean;

public class NewsDetail {
}
