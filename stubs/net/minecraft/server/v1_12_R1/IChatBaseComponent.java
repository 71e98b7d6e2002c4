// Stand-in for Minecraft 1.12.2's IChatBaseComponent: hands on to bungeecord-chat's components.
package net.minecraft.server.v1_12_R1;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

/**
 * A class wrapping bungeecord-chat here; Minecraft 1.12 makes IChatBaseComponent an interface.
 */
public class IChatBaseComponent {

    private final BaseComponent component;

    private IChatBaseComponent(BaseComponent component) {
        this.component = component;
    }

    public IChatBaseComponent addSibling(IChatBaseComponent sibling) {
        component.addExtra(sibling.component);
        return this;
    }

    // The text with its § colour codes
    public String getText() {
        return component.toLegacyText();
    }

    public static class ChatSerializer {

        public static IChatBaseComponent a(String json) {
            return new IChatBaseComponent(new TextComponent(ComponentSerializer.parse(json)));
        }
    }
}
