/*
 * Typed response, binding BasicResponse's type parameter to News.
 */
package pl.brarero.flightsafety.rest.response;

import pl.brarero.flightsafety.domain.news.News;
import pl.brarero.flightsafety.rest.model.BasicResponse;

public class NewsResponse extends BasicResponse<News> {
}
