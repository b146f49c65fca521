package com.belbefen.events;

import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerNationalityComponent;
import com.belbefen.constants.NationalityKeys;
import com.belbefen.food.NoSpiceEffectManager;
import com.belbefen.food.VodkaConsumptionHandler;
import com.belbefen.registry.ModItems;
import com.belbefen.traits.TraitEffect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_4174;
import net.minecraft.class_9334;

/**
 * Gestionnaire simple et extensible pour la consommation d'aliments.
 * Utilise une approche par map d'actions.
 */
public class FoodConsumptionHandler {

    // Map statique pour stocker les actions par Item de nourriture
    private static final Map<class_1792, List<BiConsumer<class_3222, class_1799>>> CONSUMPTION_HANDLERS = new HashMap<>();

    /**
     * Enregistre les actions associées à chaque aliment
     */
    public static void register() {
        // Handlers for the same item run in the order they are registered. For this item that is
        // the chicken message, then the satiety bonus, then the no-spice handler added further
        // down. Calling register twice appends every handler again, so each would run twice.
        registerHandler(class_1802.field_8544, (player, stack) -> ChickenConsumptionMessageHandler.tryApplyChickenMessage(player));
        registerHandler(class_1802.field_8544, (player, stack) -> FoodSatietyHandler.applySatietyBonus(player, TraitEffect.EAT_CHICKEN, 1.0));
        registerHandler(class_1802.field_8229, (player, stack) -> FoodSatietyHandler.applySatietyBonus(player, TraitEffect.EAT_BREAD, 1.0));
        registerHandler(class_1802.field_8748, (player, stack) -> {
            // Nutrition is read from the consumed stack itself, so a stack whose food component
            // was modified uses its own value. If there is no component, the value is 0.
            int satiety = getFoodSatiety(stack);
            FoodSatietyHandler.applySatietyPercentageBonus(player, TraitEffect.EAT_HALAL, satiety);
        });
        registerHandler(class_1802.field_8347, (player, stack) -> {
            int satiety = getFoodSatiety(stack);
            FoodSatietyHandler.applySatietyPercentageBonus(player, TraitEffect.EAT_HALAL, satiety);
        });
        registerHandler(class_1802.field_8389, (player, stack) -> {
            // The message goes only to players holding this nationality. The penalty call below
            // runs for every player who eats this item.
            if (isNorthAfrican(player)) {
                player.method_7353(class_2561.method_43471("message.belbefen.haram_food_consumed"), false);
            }
            int satiety = getFoodSatiety(stack);
            FoodSatietyHandler.applySatietyPercentagePenalty(player, TraitEffect.EAT_PORK, satiety);
        });
        registerHandler(class_1802.field_8261, (player, stack) -> {
            if (isNorthAfrican(player)) {
                player.method_7353(class_2561.method_43471("message.belbefen.haram_food_consumed"), false);
            }
            int satiety = getFoodSatiety(stack);
            FoodSatietyHandler.applySatietyPercentagePenalty(player, TraitEffect.EAT_PORK, satiety);
        });
        registerHandler(ModItems.WOLF_MEAT, (player, stack) -> FoodSatietyHandler.applySatietyBonus(player, TraitEffect.EAT_WOLF_MEAT, 1.0));
        registerHandler(ModItems.COOKED_WOLF_MEAT, (player, stack) -> FoodSatietyHandler.applySatietyBonus(player, TraitEffect.EAT_WOLF_MEAT, 1.0));
        registerHandler(ModItems.CAT_MEAT, (player, stack) -> FoodSatietyHandler.applySatietyBonus(player, TraitEffect.EAT_CAT_MEAT, 1.0));
        registerHandler(ModItems.COOKED_CAT_MEAT, (player, stack) -> FoodSatietyHandler.applySatietyBonus(player, TraitEffect.EAT_CAT_MEAT, 1.0));
        // Any method used here must accept the player and the consumed stack, in that order, to
        // fit the BiConsumer.
        registerHandler(ModItems.VODKA, VodkaConsumptionHandler::applyVodkaEffects);
        // The no-spice handlers are registered last, so for items that have other handlers they
        // always run after them.
        registerHandler(class_1802.field_8176, NoSpiceEffectManager::applyNoSpiceEffectIfApplicable);
        registerHandler(class_1802.field_8261, NoSpiceEffectManager::applyNoSpiceEffectIfApplicable);
        registerHandler(class_1802.field_8544, NoSpiceEffectManager::applyNoSpiceEffectIfApplicable);
        registerHandler(class_1802.field_8347, NoSpiceEffectManager::applyNoSpiceEffectIfApplicable);
        registerHandler(class_1802.field_8752, NoSpiceEffectManager::applyNoSpiceEffectIfApplicable);
        registerHandler(class_1802.field_8509, NoSpiceEffectManager::applyNoSpiceEffectIfApplicable);
        registerHandler(class_1802.field_8373, NoSpiceEffectManager::applyNoSpiceEffectIfApplicable);
        registerHandler(class_1802.field_8512, NoSpiceEffectManager::applyNoSpiceEffectIfApplicable);
        registerHandler(ModItems.COOKED_WOLF_MEAT, NoSpiceEffectManager::applyNoSpiceEffectIfApplicable);
        registerHandler(ModItems.COOKED_CAT_MEAT, NoSpiceEffectManager::applyNoSpiceEffectIfApplicable);
    }
    
    /**
     * Méthode principale appelée lors de la consommation d'un item.
     * Ne fait que déléguer aux handlers.
     * 
     * @param player Joueur qui consomme
     * @param consumedItem Item consommé
     */
    public static void onItemConsumed(class_3222 player, class_1799 consumedItem) {
        // Vérifier si c'est un item de nourriture
        if (!isFood(consumedItem)) {
            // An item with registered handlers but no food component gets none of them. An item
            // with a food component but no handlers does nothing.
            return;
        }
        
        // Déléguer à tous les handlers enregistrés pour cet item
        Optional.ofNullable(CONSUMPTION_HANDLERS.get(consumedItem.method_7909()))
            .ifPresent(handlers -> handlers.forEach(handler -> handler.accept(player, consumedItem)));
    }
    
    /**
     * Vérifie si l'item est un item de nourriture consommable
     */
    private static boolean isFood(class_1799 item) {
        return item.method_57826(class_9334.field_50075);
    }
    
    /**
     * Enregistre un handler pour une action spécifique sur un Item de base
     */
    private static void registerHandler(class_1792 baseItem, BiConsumer<class_3222, class_1799> handler) {
        // Duplicates are kept: registering the same handler twice for an item makes it run twice
        // per meal. Handlers are looked up by base item, so every stack of that item shares them.
        CONSUMPTION_HANDLERS.computeIfAbsent(baseItem, k -> new ArrayList<>()).add(handler);
    }
    
    /**
     * Obtient la valeur de satiété d'une nourriture depuis son ItemStack
     * @param stack L'ItemStack de la nourriture
     * @return La valeur de nutrition de l'aliment, ou 0 s'il n'en a pas
     */
    private static int getFoodSatiety(class_1799 stack) {
        if (stack.method_57826(class_9334.field_50075)) {
            class_4174 foodComponent = stack.method_58694(class_9334.field_50075);
            if (foodComponent != null) {
                return foodComponent.comp_2491();
            }
        }
        return 0;
    }
    
    /**
     * Vérifie si le joueur a la nationalité Afrique du Nord
     * @param player Le joueur à vérifier
     * @return true si le joueur a la nationalité Afrique du Nord
     */
    private static boolean isNorthAfrican(class_3222 player) {
        PlayerNationalityComponent nationalityComponent = BelbefenComponents.PLAYER_NATIONALITY.get(player);
        List<String> nationalities = nationalityComponent.getNationalities();
        return nationalities.contains(NationalityKeys.NORTH_AFRICA);
    }
}
