/*
 * Immutable-looking pair of a menu type and its display text, with Lombok accessors, equality and
 * an all-fields constructor.
 */
package pl.brarero.flightsafety.view.dashboard.menu.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;

@Data
@AllArgsConstructor
@Getter
public class MenuOption {

    private MenuOptionType menuOptionType;
    private String text;
}
